package app.profile

import android.view.View
import app.model.ProfileLibraryItem

/**
 * Forwards a click on a profile row to the item's own click listener.
 */
class ItemClickListener(adapter: UserProfileAdapter, private val item: ProfileLibraryItem) : View.OnClickListener {

    override fun onClick(v: View) {
        // When the item has no click listener, the click does nothing.
        item.clickListener?.onClick(v)
    }
}
