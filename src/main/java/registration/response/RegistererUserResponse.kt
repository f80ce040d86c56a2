/*
 * Wraps the outcome of a registration call. The value field carries RegisterInfo, error carries a
 * general RegisterError, and errors carries validation messages for each field. Every field is
 * nullable, so callers check each one.
 */
package registration.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegistererUserResponse(
    @SerializedName("value")
    val value: RegisterInfo? = null,
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("responseStatusCode")
    val responseStatusCode: String? = null,
    @SerializedName("error")
    val error: RegisterError? = null,
    @SerializedName("errors")
    val errors: RegisterValidationErrors? = null,
) : Serializable
