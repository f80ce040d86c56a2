package app.account

import app.auth.LoginState
import io.reactivex.functions.Function

/**
 * Unknown state ids become LOGGED_OUT instead of failing, matching isLoggedIn.
 */
class LoginStateFallbackMapper<T, R> : Function<Int, LoginState> {

    companion object {
        val INSTANCE = LoginStateFallbackMapper<Any, Any>()
    }

    override fun apply(loginState: Int) =
        LoginState.values().firstOrNull { it.stateId == loginState } ?: LoginState.LOGGED_OUT
}
