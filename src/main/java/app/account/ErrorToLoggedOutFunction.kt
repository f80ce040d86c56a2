/*
 * Maps any Throwable to SessionState.LOGGED_OUT, so an error reads as a logged-out session.
 */
package app.account

import app.auth2.SessionState
import io.reactivex.functions.Function

class ErrorToLoggedOutFunction<T, R> : Function<Throwable, SessionState> {

    companion object {
        val INSTANCE = ErrorToLoggedOutFunction<Any, Any>()
    }

    override fun apply(throwable: Throwable) = SessionState.LOGGED_OUT
}
