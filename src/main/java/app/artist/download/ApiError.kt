/*
 * Describes an error object nested in API replies, with a code, message, target and free-form
 * details list; Gson fills the private fields, which start null.
 */
package app.artist.download

import com.google.gson.annotations.SerializedName

class ApiError {
    @SerializedName("code")
    private var code: String? = null

    @SerializedName("details")
    private var details: List<Any?>? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("target")
    private var target: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false
        return code == other.code && details == other.details && message == other.message && target == other.target
    }

    override fun hashCode(): Int {
        // A null code hashes to 0 through Kotlin's nullable hashCode extension.
        var result = code.hashCode()
        result = 31 * result + (details?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (target?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Error(code=$code, details=$details, message=$message, target=$target)"
    }
}
