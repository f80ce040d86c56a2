package app.profile

import androidx.lifecycle.Observer
import app.model.ProfileLibraryItem
import com.evderen.muzikna.ui.profile.UserFragment

/**
 * Switches the library list between the items for an expired session and the items for an active one.
 */
class SessionObserver(private val fragment: UserFragment) : Observer<Boolean> {

    override fun onChanged(sessionExpired: Boolean) {
        // True selects the logged-out items. The adapter diffs the new list against the shown one
        // by item id.
        val updatedList: List<ProfileLibraryItem> = if (sessionExpired) fragment.pinnedItems else fragment.libraryItems
        fragment.libraryListAdapter.submitList(updatedList)
    }
}
