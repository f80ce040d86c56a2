/*
 * Calls the view model's onLoggedIn for a LOGGED_IN session state and ignores every other state,
 * including null.
 */
package app.ui.base

import app.auth2.SessionState
import io.reactivex.functions.Consumer

internal class LoggedInObserver(val viewModel: BaseRegisterViewModel<*>): Consumer<SessionState> {
    override fun accept(t: SessionState?) {
        if (t == SessionState.LOGGED_IN) {
            viewModel.onLoggedIn()
        }
    }

}
