/*
 * Describes the authentication HTTP endpoints as a Retrofit interface. Each call returns an RxJava
 * Observable of the raw Retrofit Response, so callers inspect status and body themselves. The
 * endpoints cover password login, token refresh, Facebook and Google logins, user info lookup and
 * multipart registration.
 */
package app.user.network

import registration.response.RegistererUserResponse
import registration.response.TokenResponse
import registration.response.UserInfoResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AuthApi {
    @GET("core/connect/userinfo")
    fun fetchUserInfo(@Header("Authorization") accessToken: String): Observable<Response<UserInfoResponse>>

    @GET("core/connect/facebook")
    fun loginWithFacebook(
        @Query("token")
        token: String,
        @Query("clientId")
        clientId: String,
        @Query("scope")
        scope: String
    ): Observable<Response<TokenResponse>>

    /**
     * This is the password grant: the authorization header carries the client credentials, and the
     * form fields follow the OAuth token request shape, with grant_type supplied by the caller.
     */
    @FormUrlEncoded
    @POST("core/connect/token")
    fun passwordLogin(
        @Header("authorization") authorization: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("scope") scope: String,
        @Field("grant_type") grantType: String
    ): Observable<Response<TokenResponse>>

    /**
     * This posts to the same token path as passwordLogin; the refresh_token field and the caller's
     * grant_type select the refresh flow instead.
     */
    @FormUrlEncoded
    @POST("core/connect/token")
    fun refreshLogin(
        @Header("authorization") authorization: String,
        @Field("refresh_token") refreshToken: String,
        @Field("scope") scope: String,
        @Field("grant_type") grantType: String
    ): Observable<Response<TokenResponse>>

    @GET("core/connect/google")
    fun loginWithGoogle(
        @Query("token")
        token: String,
        @Query("clientId")
        clientId: String,
        @Query("scope")
        scope: String
    ): Observable<Response<TokenResponse>>

    /**
     * Every part is nullable, and Retrofit skips a null part, so registration can be sent without
     * a picture.
     */
    @Multipart
    @POST("core/api/registration")
    fun registerUser(
        @Part picture: MultipartBody.Part?,
        @Part("username") username: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part("password") password: RequestBody?,
        @Part("confirmpassword") confirmPassword: RequestBody?
    ): Observable<Response<RegistererUserResponse>>
}
