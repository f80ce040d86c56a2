/*
 * Represents one synced download item as read from JSON and turns it into an OwnedEntry; all
 * fields are nullable and filled by Gson.
 */
package app.artist.download

import app.model.ItemType
import app.model.OwnedEntry
import com.google.gson.annotations.SerializedName

class NetworkSyncedDownloadItem {
    /**
     * A null id or entityId becomes an empty string; type is matched exactly against ItemType
     * labels, so "Album" gives ALBUM while "album", null or an unknown string gives null.
     */
    fun toDownloadItem(): OwnedEntry {
        return OwnedEntry(
            id?.toString() ?: "",
            entityId?.toString() ?: "",
            ItemType.values().firstOrNull { it.label == (type ?: "")}
        )
    }

    @SerializedName("entityId")
    private var entityId: Int? = null
    @SerializedName("id")
    private var id: Int? = null
    @SerializedName("type")
    private var type: String? = null
    @SerializedName("updated")
    private var updated: Boolean? = null
    @SerializedName("userId")
    private var userId: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkSyncedDownloadItem) return false
        return entityId == other.entityId && id == other.id && type == other.type && updated == other.updated && userId == other.userId
    }

    override fun hashCode(): Int {
        // A null entityId hashes to 0 through Kotlin's nullable hashCode.
        var result = entityId.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (updated?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkSyncedDownloadItem(entityId=$entityId, id=$id, type=$type, updated=$updated, userId=$userId)"
    }
}
