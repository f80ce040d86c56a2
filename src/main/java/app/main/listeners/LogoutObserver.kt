package app.main.listeners

import app.auth.SessionManager
import app.auth2.SessionState
import com.evderen.muzikna.ui.main.MainActivity
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class LogoutObserver<T>(val activity: MainActivity) :
    Consumer<SessionState> {
    override fun accept(t: SessionState) {
        // Once the session ends, finish the logout and go back to the router screen
        if (t == SessionState.LOGGED_OUT) {
            // Other session states are ignored, so only LOGGED_OUT calls logout and leads to the
            // router launch.
            SessionManager.instance.logout()
                .subscribe(RouterLaunchObserver(this), Functions.ON_ERROR_MISSING)
        }
    }
}
