/*
 * Implements AuthService on top of AuthApi and fills in the client id, secret and scope from
 * AuthConfig. Password and refresh logins send an HTTP Basic header built by Base64-encoding
 * clientId:secret, and each names its own grant type. Social logins forward the provider token
 * together with the client id and scope. Registration turns an optional picture Uri into a
 * multipart file part by way of a temporary cache file, and wraps each text field as a request
 * body.
 */
package app.user.service

import android.content.Context
import android.net.Uri
import android.util.Base64
import app.account.client.AuthConfig
import registration.response.RegistererUserResponse
import registration.response.TokenResponse
import app.user.network.AuthApi
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream

class UserRepository(
    private val userManagementApi: AuthApi,
    private val configuration: AuthConfig,
    private val context: Context
) : AuthService {

    override fun fetchUserInfo(accessToken: String) = userManagementApi.fetchUserInfo(accessToken)

    /**
     * For example, clientId app and secret s give the header Basic followed by the Base64 of
     * app:s. NO_WRAP keeps a long value from picking up line breaks that would break the header.
     */
    override fun login(username: String, password: String): Observable<Response<TokenResponse>> {
        return userManagementApi.passwordLogin(
            "Basic ${Base64.encodeToString(
                "${configuration.clientInformation?.clientId}:${configuration.clientInformation?.secret}"
                    .toByteArray(), Base64.NO_WRAP
            )}",
            username,
            password,
            configuration.clientInformation.scope,
            "password"
        )
    }

    override fun refreshToken(refreshToken: String): Observable<Response<TokenResponse>> {
        return userManagementApi.refreshLogin(
            "Basic ${Base64.encodeToString(
                "${configuration.clientInformation?.clientId}:${configuration.clientInformation?.secret}"
                    .toByteArray(), Base64.NO_WRAP
            )}",
            refreshToken,
            configuration.clientInformation.scope,
            "refresh_token"
        )
    }

    override fun loginWithFacebook(token: String): Observable<Response<TokenResponse>> {
        return userManagementApi.loginWithFacebook(
            token,
            configuration.clientInformation.clientId,
            configuration.clientInformation.scope
        )
    }

    override fun loginWithGoogle(token: String): Observable<Response<TokenResponse>> {
        return userManagementApi.loginWithGoogle(
            token,
            configuration.clientInformation.clientId,
            configuration.clientInformation.scope
        )
    }

    override fun register(
        username: String,
        email: String,
        password: String,
        confirmPassword: String,
        picture: Uri?
    ): Observable<Response<RegistererUserResponse>> {
        var file: File? = null
        var filePart: MultipartBody.Part? = null
        // Without a picture, filePart stays null and the request goes out with no picture part.
        if (picture != null) {
            // copy the picture into a temporary file in the cache directory
            context.contentResolver.openInputStream(picture)?.use { inputStream ->
                file = File.createTempFile(
                    "tmp", ".jpg",
                    context.cacheDir
                )
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            // The bytes are read into memory before the temporary file is deleted below, so the
            // request body no longer depends on the file. The media type comes from the content
            // resolver and is null if the resolver reports none.
            val fbody = file!!.readBytes().toRequestBody(context.contentResolver.getType(picture)?.toMediaTypeOrNull())

            filePart = MultipartBody.Part.createFormData(
                "userpicture", file!!.name,
                fbody
            )
            file?.delete()
        }

        // Each text field is sent as its own part with the multipart/form-data media type.
        return userManagementApi.registerUser(
            filePart,
            username.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
            email.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
            password.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
            confirmPassword.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
    }

}
