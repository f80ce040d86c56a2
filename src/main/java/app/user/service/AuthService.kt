/*
 * Declares the authentication operations as RxJava Observables of raw Retrofit Responses. No
 * signature takes a client id, secret or scope, so callers pass only user-supplied values such as
 * tokens, names, passwords and an optional picture Uri.
 */
package app.user.service

import android.net.Uri
import registration.response.RegistererUserResponse
import registration.response.TokenResponse
import registration.response.UserInfoResponse
import io.reactivex.Observable
import retrofit2.Response

interface AuthService {

    fun fetchUserInfo(accessToken: String): Observable<Response<UserInfoResponse>>

    fun login(username: String, password: String): Observable<Response<TokenResponse>>

    fun refreshToken(refreshToken: String): Observable<Response<TokenResponse>>

    fun loginWithFacebook(token: String): Observable<Response<TokenResponse>>

    fun loginWithGoogle(token: String): Observable<Response<TokenResponse>>

    fun register(
        username: String,
        email: String,
        password: String,
        confirmPassword: String,
        picture: Uri?
    ): Observable<Response<RegistererUserResponse>>
}
