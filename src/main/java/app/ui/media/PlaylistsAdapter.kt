/*
 * Binding list adapter for playlist cards. The layout type given at construction picks the
 * horizontal or the vertical playlist layout. Each bind sets the title selected and passes the
 * list identifier. A PlaylistCardBinding also gets this adapter as its view model and, in the
 * vertical layout, half the screen width as its position.
 */
package app.ui.media

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.ItemBindingListener
import app.model.Playlist
import app.onesignal.util.AppUtils
import app.ui.base2.BindingListAdapter
import app.ui.binding.CardItemBinding3
import app.ui.binding.PlaylistCardBinding
import com.evderen.muzikna.R
import java.util.ArrayList

/**
 * The base adapter starts from a new empty list rather than from the playlists given here.
 */
class PlaylistsAdapter(@JvmField val context: Context, playLists: List<Playlist>, layoutType: String?, clickListener: ItemBindingListener, private val listIdentifier: String = "") : BindingListAdapter<Playlist>(ArrayList(), clickListener) {
    /**
     * Holds the constructor's list, which is not handed to the base adapter.
     */
    private val playlists = playLists
    private var layoutType = "HORIZONTAL"

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        val binding: ViewDataBinding
        // Only the exact string "HORIZONTAL" picks item_playlist_horizontal; any other value picks
        // item_playlist_vertical.
        when (layoutType) {
            "HORIZONTAL" -> binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_playlist_horizontal, parent, false)
            else -> binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_playlist_vertical, parent, false)
        }
        return binding
    }

    override fun areItemsEqual(oldItem: Playlist, newItem: Playlist): Boolean {
        // Two playlists are the same row when their entity ids match.
        return oldItem.getEntityId() == newItem.getEntityId()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is BindingViewHolder) {
            val binding = (holder as BindingViewHolder).binding
            // Both playlist binding types get a selected title; other binding types skip this.
            if (binding is PlaylistCardBinding) {
                (binding as PlaylistCardBinding).titleText.setSelected(true)
            } else if (binding is CardItemBinding3) {
                (binding as CardItemBinding3).titleText.setSelected(true)
            }
            // binding variable 15 receives the list identifier
            binding.setVariable(15, listIdentifier)
            // The card binding receives this adapter as its view model, so the layout can reach
            // adapter members such as context.
            if (binding is PlaylistCardBinding) {
                (binding as PlaylistCardBinding).setViewModel(this)
                // Only the exact "VERTICAL" string sets the half-width position, though any
                // non-"HORIZONTAL" type gets the vertical layout.
                if (layoutType == "VERTICAL") {
                    (binding as PlaylistCardBinding).setPosition(AppUtils.getHalfScreenWidth(context))
                }
            }
        }
    }

    init {
        // Runs after the property initializer, so a non-null argument overrides the default.
        if (layoutType != null) {
            this.layoutType = layoutType
        }
    }
}
