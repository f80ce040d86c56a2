/*
 * Models a reply that lists synced download items, with error, status, limit, offset and total
 * fields alongside the items. Gson writes the private fields by reflection; each one is nullable
 * and starts null, so an absent key leaves null rather than a zero or an empty list. Only the item
 * list can be read from outside, through getSyncedDownloadItems.
 */
package app.artist.download

import com.google.gson.annotations.SerializedName

class GetDownloadItemsResponse{
    /**
     * Returns null, not an empty list, when the reply had no value key, so callers must handle
     * both cases.
     */
    fun getSyncedDownloadItems(): List<NetworkSyncedDownloadItem>? = syncedDownloadItems

    @SerializedName("error")
    private var error: ApiError? = null

    @SerializedName("limit")
    private var limit: Int? = null

    @SerializedName("offset")
    private var offset: Int? = null

    @SerializedName("responseStatusCode")
    private var responseStatusCode: String? = null

    @SerializedName("success")
    private var success: Boolean? = null

    @SerializedName("total")
    private var total: Int? = null

    /**
     * The items arrive under the JSON key value, not under the property name.
     */
    @SerializedName("value")
    private var syncedDownloadItems: List<NetworkSyncedDownloadItem>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetDownloadItemsResponse) return false
        return error == other.error && limit == other.limit && offset == other.offset && responseStatusCode == other.responseStatusCode && success == other.success && total == other.total && syncedDownloadItems == other.syncedDownloadItems
    }

    override fun hashCode(): Int {
        var result = error.hashCode()
        result = 31 * result + (limit?.hashCode() ?: 0)
        result = 31 * result + (offset?.hashCode() ?: 0)
        result = 31 * result + (responseStatusCode?.hashCode() ?: 0)
        result = 31 * result + (success?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + (syncedDownloadItems?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetDownloadItemsResponse(error=$error, limit=$limit, offset=$offset, responseStatusCode=$responseStatusCode, success=$success, total=$total, syncedDownloadItems=$syncedDownloadItems)"
    }
}
