package app.ui.genres2

import android.view.View

/**
 * Click listener for artist items in the selector; refreshes the selection count
 *
 * @param owner ArtistsSelectorFragment instance
 */
class ArtistsSelectorDoneClick(private val owner: ArtistsSelectorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // An item click only refreshes the progress from the adapter's selected-key count.
        ArtistsSelectorFragment.reportSelectionCount(owner)
    }
}
