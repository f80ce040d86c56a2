package app.ui.base

import app.auth2.SessionState
import q.a.v.e

internal class LoggedInObserver(val viewModel: BaseRegisterViewModel<*>): e<SessionState> {
    override fun accept(t: SessionState?) {
        // Any other state, including null, is ignored.
        if (t == SessionState.LOGGED_IN) {
            viewModel.onLoggedIn()
        }
    }

}
