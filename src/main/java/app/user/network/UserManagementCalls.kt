/*
 * Declares the session operations a network manager exposes: registering UserActionsCallbacks,
 * fetching user info for SessionCallbacks, reading and setting tokens, refreshing, Facebook login,
 * registration and logout.
 */
package app.user.network

import android.net.Uri
import registration.response.TokenResponse
import app.user.callbacks.SessionCallbacks
import app.user.callbacks.UserActionsCallbacks

interface UserManagementCalls {

    fun setCallbacks(callbacks: UserActionsCallbacks)

    fun notifyUserInfo(
        callbacks: SessionCallbacks,
        accessToken: String
    )

    /**
     * This is the only member that returns a value; every other member returns Unit.
     */
    fun getAccessToken(): TokenResponse?

    fun setAccessToken(accessToken: String)

    fun setRefreshToken(refreshToken: String)

    /** Refreshes with [refreshToken] and waits for the answer (results as for setRefreshToken). */
    fun refreshNow(refreshToken: String)

    fun loginWithFacebook(accessToken: String, refreshToken: String)

    fun registerUser(
        username: String,
        email: String,
        password: String,
        confirmPassword: String,
        picture: Uri?
    )

    fun logout(refreshToken: String)

}
