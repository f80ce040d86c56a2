/*
 * Maps a token endpoint reply whose snake_case keys follow the OAuth 2.0 token response.
 */
package registration.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to an empty string or 0L, so a missing key leaves the default. In OAuth,
 * expires_in is a lifetime in seconds.
 */
data class TokenResponse (
    @SerializedName("id_token")
    val idToken: String = "",
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("expires_in")
    val expireIn: Long = 0L,
    @SerializedName("token_type")
    val token_type: String = "",
    @SerializedName("refresh_token")
    val refresh_token: String = "",
    @SerializedName("error")
    val error: String = "",
    @SerializedName("error_description")
    val errorDescription: String = "",
): Serializable
