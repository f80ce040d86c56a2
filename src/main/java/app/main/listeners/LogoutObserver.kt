package app.main.listeners

import app.auth.SessionManager
import app.auth2.SessionState
import com.evderen.muzikna.ui.main.MainActivity
import q.a.v.e
import q.a.w.b.a_2

class LogoutObserver<T>(val activity: MainActivity) :
    e<SessionState> {
    override fun accept(t: SessionState) {
        // Once the session ends, finish the logout and go back to the router screen
        if (t == SessionState.LOGGED_OUT) {
            // Other session states are ignored, so only LOGGED_OUT calls logout2 and leads to the
            // router launch.
            SessionManager.instance.logout2()
                .k(RouterLaunchObserver(this), a_2.e)
        }
    }
}
