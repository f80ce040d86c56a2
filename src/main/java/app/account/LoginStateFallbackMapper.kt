/*
 * Turns a stored integer code into the SessionState with that code; any code that matches no entry
 * becomes LOGGED_OUT.
 */
package app.account

import app.auth2.SessionState
import io.reactivex.functions.Function

class LoginStateFallbackMapper<T, R> : Function<Int, SessionState> {

    companion object {
        val INSTANCE = LoginStateFallbackMapper<Any, Any>()
    }

    override fun apply(loginState: Int) =
        SessionState.values().firstOrNull { it.code == loginState } ?: SessionState.LOGGED_OUT
}
