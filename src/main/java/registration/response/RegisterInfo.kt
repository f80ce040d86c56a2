/*
 * Holds the identity returned after registration: user id, username and email, each nullable and
 * mapped by Gson.
 */
package registration.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisterInfo(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("email")
    val email: String? = null,
) : Serializable
