/*
 * Holds a Gson-mapped registration error with an optional code and message, plus nested
 * ErrorDetails entries.
 */
package registration.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The details type stays nullable even with its empty-list default, so readers must still handle
 * null.
 */
data class RegisterError(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("details")
    val details: List<ErrorDetails>? = arrayListOf(),
) : Serializable
