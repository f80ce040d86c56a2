/*
 * Describes one profile library entry: an id, an optional icon, a name, a tint flag and the click
 * handler to run.
 */
package app.model

import android.graphics.drawable.Drawable
import android.view.View

class ProfileLibraryItem(
    val id: Int = 0,
    @JvmField val icon: Drawable?,
    @JvmField val listItemName: String,
    @JvmField val tintEnabled: Boolean = true,
    @JvmField val clickListener: View.OnClickListener
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileLibraryItem) return false
        // Equality includes the icon and click listener, compared with their own equals, so two
        // entries with the same text but different listener objects are unequal unless the
        // listener type overrides equals.
        return id == other.id && icon == other.icon && listItemName == other.listItemName && tintEnabled == other.tintEnabled && clickListener == other.clickListener
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + listItemName.hashCode()
        result = 31 * result + (if (tintEnabled) 1 else 0)
        result = 31 * result + clickListener.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileLibraryItem(id=$id, iconId=$icon, listItemName=$listItemName, tintEnabled=$tintEnabled, clickListener=$clickListener)"
    }
}
