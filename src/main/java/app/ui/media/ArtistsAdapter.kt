/*
 * Binding list adapter for artist cards. The layout type given at construction picks the
 * horizontal or the vertical artist layout. Rows are matched and compared by entity id only. In
 * the vertical layout a TrackCardBinding gets half the screen width as its position value.
 * bindItem hands a card's artist and binding to the click handler with an empty list identifier.
 */
package app.ui.media

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import app.api.ItemBindingListener
import app.model.Artist
import app.onesignal.util.AppUtils
import app.ui.base2.BindingListAdapter
import app.ui.binding.TrackCardBinding
import com.evderen.muzikna.R
import java.util.ArrayList

class ArtistsAdapter(private var context: Context, mNavController: NavController, private var artists: MutableList<Artist>, layoutType: String?, clickListener: ItemBindingListener) : BindingListAdapter<Artist>(artists, clickListener) {
    /**
     * Defaults to "HORIZONTAL"; init replaces it only when a non-null type is passed.
     */
    private var layoutType = "HORIZONTAL"

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        val binding: ViewDataBinding
        // Only the exact string "HORIZONTAL" picks item_artist; any other value picks
        // item_artist_vertical.
        when (layoutType) {
            "HORIZONTAL" -> binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_artist, parent, false)
            else -> binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_artist_vertical, parent, false)
        }
        return binding
    }

    override fun areItemsEqual(oldItem: Artist, newItem: Artist): Boolean {
        return areArtistsSame(oldItem, newItem)
    }

    override fun areContentsEqual(oldItem: Artist, newItem: Artist): Boolean {
        // Contents count as equal whenever ids match, so changes to other fields under the same id
        // are not seen as changes.
        return areArtistsSame(oldItem, newItem)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is BindingViewHolder) {
            val binding = (holder as BindingViewHolder).binding
            if (binding is TrackCardBinding) {
                // Only the exact "VERTICAL" string sets the width, while createBinding treats any
                // non-"HORIZONTAL" value as vertical. Another type therefore gets the vertical
                // layout without the half-width position.
                if (layoutType == "VERTICAL") {
                    (binding as TrackCardBinding).setPosition(AppUtils.getHalfScreenWidth(context))
                }
            }
        }
    }

    override fun updateItems(newItems: List<Artist>) {
        if (!newItems.isEmpty() && !items.isEmpty()) {
            val newName = newItems[0].name
            val oldName = items[0].name
        }
        // The base adapter still does the actual list replacement.
        super.updateItems(newItems)
    }

    /** Click on an item_artist_circular card, whose binding holds this adapter as playbackState. */
    fun bindItem(artist: Artist, itemBinding: ViewDataBinding) {
        (handler as? ItemBindingListener)?.bind(artist, itemBinding, "")
    }

    private fun areArtistsSame(oldItem: Artist, newItem: Artist): Boolean {
        // Identity is the entity id alone; a name or image change does not make two artists
        // differ.
        return oldItem.getEntityId() == newItem.getEntityId()
    }

    init {
        // Runs after the property initializer, so a non-null argument overrides the default.
        if (layoutType != null) {
            this.layoutType = layoutType
        }
    }
}
