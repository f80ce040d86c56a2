/*
 * Opens the playlist menu for a row's item.
 */
package app.profile

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.api.ClickListener
import app.model.Track
import app.model.base.MediaEntity
import app.onesignal.util.AppUtils

/**
 * Shows available actions for the selected item.
 */
class ItemActionClickListener(private val adapter: UserListsAdapter, private val item: MediaEntity) : ClickListener {

    override fun onClick(v: View) {
        // The adapter's context must be an AppCompatActivity and the item must be a Track, or
        // these casts throw ClassCastException.
        AppUtils.showPlaylistMenu(adapter.context as AppCompatActivity, item as Track)
    }
}
