/*
 * Declares the callbacks network code uses to report login state and tokens, check a session
 * against user info, toggle progress and clear the session.
 */
package app.user.callbacks

import registration.response.TokenResponse
import registration.response.UserInfoResponse
import registration.validation.ValidationErrors
import io.reactivex.Completable

interface UserActionsCallbacks {
    fun notifyLoggedIn(logged: Boolean, errors: ValidationErrors?)
    fun onLoginResult(tokenResponse: TokenResponse?)
    fun checkSession(userInfo: UserInfoResponse): Completable?
    fun showProgress(show: Boolean)
    fun clearSession()
}
