/*
 * Groups one artist section: its kind, its items, an optional list adapter, optional extra data
 * and an optional listener.
 */
package app.model

import app.api.ItemBindingListener
import app.ui.base2.BindingListAdapter

class ArtistSection<T>(
    val sectionType: ArtistSectionType,
    @JvmField val sectionItems: List<T>?,
    val adapter: BindingListAdapter<T>?,
    var extraData: Any?,
    @JvmField val actionListener: ItemBindingListener? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtistSection<*>) return false
        // Adapter and listener are compared with their own equals, which is identity for any type
        // that does not override it.
        return sectionType == other.sectionType && sectionItems == other.sectionItems && adapter == other.adapter && extraData == other.extraData && actionListener == other.actionListener
    }

    override fun hashCode(): Int {
        var result = sectionType.hashCode()
        result = 31 * result + (sectionItems?.hashCode() ?: 0)
        result = 31 * result + (adapter?.hashCode() ?: 0)
        // extraData is a var, so changing it changes this hash; an instance changed while stored
        // as a HashSet element or HashMap key can no longer be found.
        result = 31 * result + (extraData?.hashCode() ?: 0)
        result = 31 * result + (actionListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArtistSection(sectionType=$sectionType, sectionItems=$sectionItems, adpater=$adapter, extraData=$extraData, actionListener=$actionListener)"
    }
}
