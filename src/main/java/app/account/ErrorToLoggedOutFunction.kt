package app.account

import app.auth.LoginState
import io.reactivex.functions.Function

/**
 * Treats every error as LOGGED_OUT, so login-state reads never fail.
 */
class ErrorToLoggedOutFunction<T, R> : Function<Throwable, LoginState> {

    companion object {
        val INSTANCE = ErrorToLoggedOutFunction<Any, Any>()
    }

    override fun apply(throwable: Throwable) = LoginState.LOGGED_OUT
}
