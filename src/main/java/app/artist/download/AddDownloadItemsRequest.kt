/*
 * Holds the body of a request to add download items: one type string and a list of entity ids,
 * written under the JSON keys named in the annotations.
 */
package app.artist.download

import com.google.gson.annotations.SerializedName

class AddDownloadItemsRequest(
    @SerializedName("type")
    private val type: String,
    @SerializedName("entityId")
    private val entityId: List<Long>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddDownloadItemsRequest) return false
        // List equality is element-wise and ordered, so ids [1, 2] and [2, 1] are not equal.
        return type == other.type && entityId == other.entityId
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + entityId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddDownloadItemsRequest(type=$type, entityId=$entityId)"
    }
}
