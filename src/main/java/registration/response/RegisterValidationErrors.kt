/*
 * Maps validation messages for each form field from capitalized JSON keys such as "Email" and
 * "ConfirmPassword". Each field is a list of messages, or null when the key is absent.
 */
package registration.response

import com.google.gson.annotations.SerializedName

data class RegisterValidationErrors(
    @SerializedName("Email")
    val email: List<String>? = null,
    @SerializedName("Password")
    val password: List<String>? = null,
    @SerializedName("Username")
    val username: List<String>? = null,
    @SerializedName("ConfirmPassword")
    val confirmPassword: List<String>? = null,
)
