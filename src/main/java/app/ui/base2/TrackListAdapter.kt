/*
 * Adapts a track list to a RecyclerView of track rows, optionally followed by a footer row listing
 * the tracks' distinct artists in a nested horizontal list. Each bound row loads the track's
 * download percentage from the database off the main thread, and gets a play state from the
 * playback queue's current track and the player's playWhenReady. The playingPosition field is
 * shared by binding and setPlayingTrack and pins which row shows as playing. Download and removal
 * both go through startDownloadService, which stores the track in Defaults before it starts
 * DownloadService.
 */
package app.ui.base2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.api.ItemBindingListener
import app.download.DownloadHelper
import app.audio.session.PlaybackQueue
import app.model.Artist
import app.model.Playlist
import app.model.Track
import app.onesignal.util.AppUtils
import app.onesignal.util.AppUtils.showSnackbar
import app.ui.binding.AnimatedHeaderBinding
import app.ui.binding.ArtistsListBinding
import app.ui.media.ArtistsAdapter
import app.cache.storage.api.Defaults
import com.evderen.muzikna.R
import com.evderen.muzikna.helpers.download.DownloadService
import com.evderen.muzikna.repository.db.MusicDB
import com.evderen.muzikna.ui.main.MainActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class TrackListAdapter(
    var context: Context,
    var navController: NavController,
    var tracks: MutableList<Track>,
    private var tracksActionListener: ItemBindingListener,
    savedInnerScrollStates: MutableMap<Int, Parcelable?> = LinkedHashMap()
) : app.ui.base2.NestedScrollAdapter<Track>(
    tracks,
    tracksActionListener,
    savedInnerScrollStates
) {
    /**
     * Uses the same test as areItemsEqual: both the id and the download percentage must match.
     */
    override fun areContentsEqual(oldItem: Track, newItem: Track): Boolean {
        return oldItem.entityId == newItem.entityId && oldItem.percentage == newItem.percentage
    }

    /**
     * Because percentage is part of identity, a track whose download progress changed is not
     * reported as the same item.
     */
    override fun areItemsEqual(oldItem: Track, newItem: Track): Boolean {
        return oldItem.entityId == newItem.entityId && oldItem.percentage == newItem.percentage
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewDataBinding {
        // getItemViewType returns 0 for every position inside items; any other type gets the
        // footer layout.
        when (viewType) {
            0 -> {
                // onBindViewHolder recognises track rows by this AnimatedHeaderBinding type.
                return DataBindingUtil.inflate<AnimatedHeaderBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_track,
                    parent,
                    false
                )
            }

            else -> {
                // The footer is filled only when the holder is a FallbackViewHolder with an
                // ArtistsListBinding.
                return DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_tracks_list_footer,
                    parent,
                    false
                )
            }
        }
    }

    enum class PlayState {
        NOT_PLAYING, PAUSED, PLAYING
    }

    /**
     * Passed to every track row binding, and checked by removeTrack to decide on immediate
     * removal.
     */
    var playlist: Playlist? = null
    /**
     * When true, getItemCount adds one extra position after the tracks for the footer.
     */
    var hasFooter = false
    /**
     * toggleSelection only ever clears this flag, once the last selected track is deselected.
     */
    @JvmField var selectionActive = false
    @JvmField var selectedTracks = ArrayList<Track>()

    /**
     * A value of -1 means no row is pinned, so any row holding the current track shows as playing.
     * Once a row binds as playing, its position is stored here, and a second row holding the same
     * track shows NOT_PLAYING.
     */
    var playingPosition = -1

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: BindingListAdapter.BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is BindingListAdapter.BindingViewHolder) {
            if (holder.binding is AnimatedHeaderBinding) {
                val item = items[position]
                // The query runs on the io scheduler and delivers on the main thread, and
                // defaultIfEmpty(0) gives a track that has no download record 0 percent.
                MusicDB.getInstance(context).syncedDownloadItemsDao().getPercentage(item.entityId)
                    .defaultIfEmpty(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError(ErrorLogger.ERROR_LOG_PRIMARY)
                    .subscribe({
                        // Only this callback calls setProfile, so the row shows the track's data
                        // once the percentage query emits.
                        item.percentage = it ?: 0
                        // The holder may be rebound to another track before the query returns, so
                        // the update applies only if its current position still holds this track.
                        if (items.getOrNull(holder.adapterPosition)?.entityId == item.entityId)
                            holder.binding.setProfile(item)
                    }, { })
                val playingItem = PlaybackQueue.currentTrack()
                // Example: with playingPosition at -1 and the current track at row 3, row 3
                // becomes PLAYING or PAUSED and playingPosition becomes 3.
                val playState = if (playingItem?.entityId == item.entityId
                    && (playingPosition == -1 || playingPosition == position)
                ) {
                    // a missing player counts as playing
                    MainActivity.musicService?.player.let {
                        // PAUSED needs an existing player with playWhenReady false.
                        if (it?.playWhenReady == false) PlayState.PAUSED
                        else PlayState.PLAYING
                    }
                } else PlayState.NOT_PLAYING
                // Both branches set the state; only a playing or paused row pins playingPosition.
                if (playState == PlayState.NOT_PLAYING) holder.binding.setItemState(playState)
                else {
                    playingPosition = position
                    holder.binding.setItemState(playState)
                }
                // The displayed number is 1-based, so row 0 shows 1.
                item.trackPosition = position + 1
                // The row receives the adapter itself and not the track.
                holder.binding.setItem(this)
                holder.binding.setPlaylist(playlist)
                holder.binding.executePendingBindings()
            }
        } else {
            if (holder is BindingListAdapter.FallbackViewHolder) {
                if (holder.binding is ArtistsListBinding) {
                    // Maps the tracks to their artists and keeps the first of each entityId. No
                    // scheduler is set, so this runs during binding. Example: tracks by A, B and A
                    // give [A, B].
                    Observable.fromIterable(items)
                        .map(TrackIdMapper)
                        .distinct(ArtistNameMapper)
                        .toList()
                        .subscribe(Consumer<List<Artist>> { artists ->
                            if (!artists.isNullOrEmpty()) {
                                // The title is made visible only when the list is non-empty.
                                holder.binding.titleView.visibility = View.VISIBLE
                            }
                            // Each bind of the footer builds a new ArtistsAdapter from the current
                            // items.
                            holder.binding.artistsRecycler.adapter =
                                ArtistsAdapter(
                                    context, navController, artists.toMutableList(), "HORIZONTAL", tracksActionListener
                                )
                        }, ErrorLogger.ERROR_LOG_SECONDARY)
                }
            }

        }
    }

    /**
     * Replaces the whole list and refreshes every row, without any diffing.
     */
    override fun updateItems(newItems: List<Track>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: 10 tracks with a footer give one position more than the base count.
        return if (hasFooter) super.getItemCount() + 1 else super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 10 items, position 10 gets type 100, the footer.
        return if (position < items.size) 0 else 100
    }

    override fun getInnerLayoutManager(
        holder: BindingListAdapter.BaseViewHolder,
        position: Int
    ): RecyclerView.LayoutManager? {
        // Only the footer's artists recycler has an inner layout manager whose scroll state can be
        // saved; every track row returns null.
        when (holder) {
            is BindingListAdapter.FallbackViewHolder -> {
                when (val binding = holder.binding) {
                    is ArtistsListBinding -> {
                        return binding.artistsRecycler?.layoutManager
                    }
                    else -> {
                    }
                }
            }
            else -> {}
        }
        return null
    }

    /**
     * Flips the track's selected flag and keeps selectedTracks in step with it, then rebinds every
     * row.
     */
    fun toggleSelection(track: Track) {
        if (track.selected) {
            track.selected = false
            selectedTracks.remove(track)
            if (selectedTracks.isEmpty()) selectionActive = false
        } else {
            track.selected = true
            selectedTracks.add(track)
        }
        notifyDataSetChanged()
    }

    fun downloadTrack(track: Track) {
        // The low-storage message stays unless there is enough storage to start the download.
        var snackText = R.string.low_storage_couldnt_start_download
        if (DownloadHelper.hasEnoughStorage()) {
            startDownloadService(context, "ACTION_DOWNLOAD", track)
            snackText = R.string.start_downloading
        }
        context.showSnackbar(snackText)
    }

    fun removeTrack(track: Track) {

        // The service is told to remove the track before the list itself changes.
        startDownloadService(context, "ACTION_REMOVE_TRACK", track)

        val trackIndex = AppUtils.indexOfItem(items, track.entityId)
        try {
            val binding =
                (context as MainActivity).binding
            // This casts the context to MainActivity. On the user tab with the playlist of this
            // fixed entityId, the row is removed at once.
            if (binding?.navigation?.selectedItemId == R.id.navigation_user) {
                if (playlist?.entityId == "-3882") {
                    items.removeAt(trackIndex)
                    notifyItemRemoved(trackIndex)
                    return
                }
            }
            // Otherwise the row stays. After 500 ms the index is looked up again, since the list
            // may have changed, and the percentage is reset to 0.
            Handler().postDelayed({
                val currentIndex = AppUtils.indexOfItem(items, track.entityId)
                if (currentIndex != -1) {
                    items[currentIndex].percentage = 0
                    notifyItemChanged(currentIndex)
                }
            }, 500)
        } catch (e: IndexOutOfBoundsException) {
            // An index of -1 makes removeAt throw and ends here. For a valid index, the whole
            // removal runs again, service start included.
            if (trackIndex > -1) removeTrack(track)
        }
    }

    fun notifyTrackChanged(entityId: String) {
        val index = AppUtils.indexOfItem(items, entityId)
        // Ids that are not in the list are ignored.
        if (index != -1) notifyItemChanged(index)
    }

    fun setPlayingTrack(entityId: String) {
        val index = AppUtils.indexOfItem(items, entityId)
        val lastIndex = playingPosition
        // Both the old and the new playing rows are rebound. Example: moving from row 2 to row 5
        // refreshes rows 2 and 5.
        playingPosition = index
        notifyItemChanged(lastIndex)
        notifyItemChanged(index)
    }

    override fun onViewRecycled(holder: BindingListAdapter.BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BindingListAdapter.BindingViewHolder) {
            // Stops the row's animation so it does not carry over to the next bound track.
            if (holder.binding is AnimatedHeaderBinding)
                (holder.binding as AnimatedHeaderBinding).animation.cancelAnimation()
        }
    }

    companion object {

        // stores the track for the download service and sends it the given action
        private fun startDownloadService(context: Context, action: String, userItem: Track) {
            // The intent carries only the track id, and the track itself is stored in Defaults
            // under a key built from that same id.
            Defaults.instance.put("downloadServiceExtraUserItem" + userItem.entityId, userItem)
            val downloadIntent = Intent(context, DownloadService::class.java)
            downloadIntent.action = action
            downloadIntent.putExtra("sync", true)
            downloadIntent.putExtra("DOWNLOAD_ID", userItem.entityId)
            // From Android O on, a service started while the app may be in the background must be
            // started with startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(downloadIntent)
            } else {
                context.startService(downloadIntent)
            }
        }
    }

}
