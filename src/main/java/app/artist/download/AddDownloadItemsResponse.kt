/*
 * Holds the reply to an add-download-items call as Gson fills it from JSON; every field starts
 * null and stays null when its key is absent, and with no accessors only equality, hashing and
 * printing read it.
 */
package app.artist.download

import com.google.gson.annotations.SerializedName

class AddDownloadItemsResponse{

    @SerializedName("error")
    private var error: ApiError? = null
    @SerializedName("responseStatusCode")
    private var responseStatusCode: String? = null
    @SerializedName("success")
    private var success: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddDownloadItemsResponse) return false
        return error == other.error && responseStatusCode == other.responseStatusCode && success == other.success
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver gives 0 for null, matching the ?: 0 used for
        // the other fields.
        var result = error.hashCode()
        result = 31 * result + (responseStatusCode?.hashCode() ?: 0)
        result = 31 * result + (success?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AddDownloadsItemResponse(error=$error, responseStatusCode=$responseStatusCode, success=$success)"
    }
}
