/*
 * Holds one Gson-mapped error entry whose code and message are both nullable.
 */
package registration.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorDetails(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("message")
    val message: String? = null,
) : Serializable
