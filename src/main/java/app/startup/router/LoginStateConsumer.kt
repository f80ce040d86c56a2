/*
 * Routes each login state: logged out goes to the login screen after a short delay; otherwise the
 * user goes home when one is already cached, or the user is loaded first.
 */
package app.startup.router

import app.auth.SessionManager
import app.auth2.SessionState
import app.ui.actions.OneShotEvent
import io.reactivex.functions.Consumer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoginStateConsumer(
    private val viewModel: RouterViewModel
) : Consumer<SessionState> {
    override fun accept(loginState: SessionState) {
        if ((loginState != SessionState.LOGGED_OUT)) {
            if (SessionManager.instance.userData != null) {
                // postValue is used because the login state stream is subscribed on the io
                // scheduler and may call in off the main thread.
                viewModel.navigationEvents.postValue(OneShotEvent(
                    RouterDestination.GOTO_HOME))
            } else {
                RouterViewModel.loadUser(viewModel)
            }
        } else {
            viewModel.viewModelScope.launch {
                DelayedNavigationJob(viewModel).run()
            }
        }
    }
}
