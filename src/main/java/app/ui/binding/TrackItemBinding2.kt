/*
 * Binds one track row in a list to its Track, adapter, playlist and play state, and handles taps
 * on the row and on its overflow icon. Each setter stores its value, sets a bit in mDirtyFlags
 * under a lock and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose masks match. A row tap either starts playback through the adapter's
 * MainActivity or toggles selection. The overflow icon opens an OptionsDialogFragment whose
 * titles, icons and listeners are built as parallel lists, and taps do nothing until an adapter is
 * set.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.main.MainActivity
import app.api.ItemBindingListener
import app.audio.session.PlaybackQueue
import app.auth.SessionManager
import app.download.DownloadHelper
import app.model.Artist
import app.model.Playlist
import app.model.Track
import app.onesignal.util.AppUtils
import app.ui.actions.AnimationStarter
import unnamed.SelectionClickListener
import unnamed.TrackActionListener
import app.ui.base2.TrackListAdapter
import app.ui.base2.TrackListAdapter.PlayState
import app.ui.listeners.IndexedClickListener
import app.ui.listeners.IndexedLongClickListener
import app.ui.base2.OptionsDialogFragment

/**
 * Hands the ten views found by mapBindings to the superclass by index; index 0, the root
 * FrameLayout, is kept here as itemView. The binding also acts as the click and long-click
 * callback for its own listeners.
 */
class TrackItemBinding2 private constructor(d1: DataBindingComponent?, view: View, os: Array<Any?>) : AnimatedHeaderBinding(d1, view, 0, os[9] as LottieAnimationView, os[4] as ImageView, os[5] as ImageView, os[8] as SimpleDraweeView, os[7] as CircularProgressBar, os[3] as TextView, os[6] as TextView, os[1] as TextView, os[2] as TextView), IndexedClickListener.ItemClickCallback, IndexedLongClickListener.LongClickCallback {

    /**
     * mapBindings scans the view for the 10 bound views and passes the array to the private
     * constructor.
     */
    constructor(d1: DataBindingComponent?, view: View) : this(d1, view, ViewDataBinding.mapBindings(d1, view, 10, null, null))

    // Dirty bits: 0x1 track, 0x4 adapter, 0x8 playlist, 0x10 play state, 0x20 everything
    var mDirtyFlags: Long = -1L
    /**
     * Root of the row; it receives the click, the long-click and the background colour.
     */
    val itemView: FrameLayout
    val itemClickListener: View.OnClickListener
    val itemLongClickListener: View.OnLongClickListener
    val overflowClickListener: View.OnClickListener

    init {
        // Every bound view has its tag cleared before the root is tagged with this binding under
        // R.id.dataBinding, which links the view back to its binding.
        this.animation.setTag(null)
        this.imageLeft.setTag(null)
        this.imageRight.setTag(null)
        this.artwork.setTag(null)
        itemView = os[0] as FrameLayout
        itemView.setTag(null)
        this.progressRing.setTag(null)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        this.detailText.setTag(null)
        this.statusText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // The listeners carry ids 1, 2 and 3; onItemClick switches on 1 and 3 to tell a row tap
        // from an overflow tap.
        itemClickListener = IndexedClickListener(this, 1)
        itemLongClickListener = IndexedLongClickListener(this, 2)
        overflowClickListener = IndexedClickListener(this, 3)
        // Sets the 0x20 bit, so the first executeBindings runs every branch and also attaches the
        // click listeners, which are bound only under 0x20.
        invalidateAll()
    }

    /**
     * Only ids 12, 5, 1, 18 and 19 are accepted; any other id returns false so the caller knows it
     * was not handled.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet: Boolean = true
        if (12 == variableId) {
            setProfile(value as Track?)
        }
        else if (5 == variableId) {
            // mSummary is only stored: no dirty bit is set and no rebind is requested.
            mSummary = value as ItemBindingListener?
        }
        else if (1 == variableId) {
            setItem(value as TrackListAdapter?)
        }
        else if (18 == variableId) {
            setPlaylist(value as Playlist?)
        }
        else if (19 == variableId) {
            setItemState(value as PlayState?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }
    /**
     * Each setter takes the same steps: store the value, OR its dirty bit under the lock shared
     * with executeBindings, notify observers with the variable id, then request a rebind.
     */
    override fun setProfile(profile: Track?) {
        mProfile = profile
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(12)
        super.requestRebind()
    }
    override fun setItem(item: TrackListAdapter?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }
    override fun setPlaylist(playlist: Playlist?) {
        mPlaylist = playlist
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }
    override fun setItemState(itemState: PlayState?) {
        mItemState = itemState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }
    /**
     * Returns true while any bit is set, including the -1 start value and any bits left by setters
     * since the last executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }
    public override fun executeBindings() {
        val notPlaying: PlayState = PlayState.NOT_PLAYING
        var dirtyFlags: Long = 0L
        // Bits are copied and cleared in one locked step, so a setter that runs during binding
        // marks a fresh bit that is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val profile: Track? = mProfile
        val item: TrackListAdapter? = mItem
        val playlist: Playlist? = mPlaylist
        val itemState: PlayState? = mItemState
        // These defaults stand when a branch is skipped; each value is only applied to views under
        // the same mask that computes it.
        var percentage: Int? = null
        var duration: Int = 0
        var trackPosition: Int = 0
        var percentageZero: Boolean = false
        var percentageOne: Boolean = false
        var imageRightVisibility: Int = 0
        var newBgColor: Int = 0
        var titleRight: String? = null
        var imageUrl: String? = null
        var artistName: String? = null
        // 0x25 covers track, adapter and full invalidation, because the background colour needs
        // both the track's offline flag and the adapter's context.
        if (((dirtyFlags and 0x25L) != 0L)) {
            val profileFlags = dirtyFlags and 0x21L
            if (profileFlags != 0L) {
                var durationValue: Int? = null
                var positionValue: Int? = null
                var artist: Artist? = null
                if (profile != null) {
                    percentage = profile.percentage
                    durationValue = profile.duration
                    titleRight = profile.title
                    imageUrl = profile.imageUrl
                    positionValue = profile.trackPosition
                    artist = profile.artist
                }
                // safeUnbox turns a null into 0, so a track with no percentage is treated as 0
                // percent.
                val percentageValue: Int = ViewDataBinding.safeUnbox(percentage)
                duration = ViewDataBinding.safeUnbox(durationValue)
                trackPosition = ViewDataBinding.safeUnbox(positionValue)
                if (artist != null) {
                    artistName = artist.name
                }
                // Example: 100 shows imageRight and hides the ring; 42 leaves imageRight GONE and
                // the ring visible; 0 hides both, through the showSpace step below.
                percentageZero = percentageValue == 0
                percentageOne = percentageValue == 100
                // The high bits set here and further down only extend the local flags for later
                // checks in this pass; of them, only 0x100000 and 0x1000000 are tested afterwards.
                if (profileFlags != 0L) {
                    if (percentageZero) {
                        dirtyFlags = dirtyFlags or 0x80000L
                    }
                    else {
                        dirtyFlags = dirtyFlags or 0x40000L
                    }
                }
                if (((dirtyFlags and 0x21L) != 0L)) {
                    if (percentageOne) {
                        dirtyFlags = dirtyFlags or 0x8000L
                    }
                    else {
                        dirtyFlags = dirtyFlags or 0x4000L
                    }
                }
                imageRightVisibility = (if (percentageOne) View.VISIBLE else View.GONE)
            }
            // Computed even when only the adapter changed. A null track or null flag counts as not
            // offline and gives a transparent background; without an adapter the colour is 0.
            val isAvail: Boolean = profile?.isAvailableOffline() ?: false
            if (item != null) {
                newBgColor = (if (isAvail)
                    item.context.resources.getColor(R.color.gray)
                else
                    item.context.resources.getColor(R.color.transparent))
            }
            else {
                newBgColor = 0
            }
        }
        var playlistNull: Boolean = false
        // 0x38 covers playlist, play state and full invalidation. A null playlist sets 0x200000
        // and 0x2000000, and a non-null one sets 0x100000 and 0x1000000, so the entityId parsing
        // below runs only for a non-null playlist.
        if (((dirtyFlags and 0x38L) != 0L)) {
            playlistNull = playlist == null
            if (((dirtyFlags and 0x28L) != 0L)) {
                if (playlistNull) {
                    dirtyFlags = dirtyFlags or 0x200000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x100000L
                }
            }
            if (((dirtyFlags and 0x38L) != 0L)) {
                if (playlistNull) {
                    dirtyFlags = dirtyFlags or 0x2000000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x1000000L
                }
            }
        }
        var playingBoolean: Boolean = false
        var notPlayingInteger: Int = 0
        var playingInteger: Int = 0
        // Example: PLAYING makes the animation visible and hides detailText; NOT_PLAYING shows
        // detailText and hides the animation. A null state counts as active because it is not
        // NOT_PLAYING, so the animation shows but is not started.
        if (((dirtyFlags and 0x30L) != 0L)) {
            playingBoolean = itemState == PlayState.PLAYING
            val notPlayingBoolean: Boolean = itemState == notPlaying
            val activeBoolean: Boolean = itemState != notPlaying
            if (playingBoolean) {
                dirtyFlags = dirtyFlags or 0x800L
            }
            else {
                dirtyFlags = dirtyFlags or 0x400L
            }
            if (((dirtyFlags and 0x30L) != 0L)) {
                if (notPlayingBoolean) {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x40L
                }
            }
            if (((dirtyFlags and 0x30L) != 0L)) {
                if (activeBoolean) {
                    dirtyFlags = dirtyFlags or 0x20000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x10000L
                }
            }
            notPlayingInteger = if (notPlayingBoolean) View.VISIBLE else View.INVISIBLE
            playingInteger = if (activeBoolean) View.VISIBLE else View.INVISIBLE
        }
        // An entity id of -1 marks a playlist without its own numbering
        var showCount: Boolean = false
        var total: Float = 0.0f
        // Runs when either high bit was set for a non-null playlist. total is picked only when the
        // playlist path set 0x100000, since only that path later applies detailText's size.
        if (((dirtyFlags and 0x1100000L) != 0L)) {
            showCount = Integer.parseInt(playlist?.entityId) == -1
            if (((dirtyFlags and 0x100000L) != 0L)) {
                if (showCount) {
                    dirtyFlags = dirtyFlags or 0x800000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x400000L
                }
            }
            if (((dirtyFlags and 0x100000L) != 0L)) {
                if (showCount) {
                    total = detailText.getResources().getDimension(R.dimen.width_height_track_image)
                }
                else {
                    total = detailText.getResources().getDimension(R.dimen.width_height_track_number)
                }
            }
        }
        var showSpace: Int = 0
        if (((dirtyFlags and 0x21L) != 0L)) {
            // Reusing percentageOne makes 0 percent hide the progress ring as well;
            // imageRightVisibility was already computed above and is not affected.
            if (percentageZero) {
                percentageOne = true
            }
            if (percentageOne) {
                dirtyFlags = dirtyFlags or 0x2000L
            }
            else {
                dirtyFlags = dirtyFlags or 0x1000L
            }
            showSpace = (if (percentageOne) View.GONE else View.VISIBLE)
        }
        var showDrag: Int = 0
        // Reached only for a non-null playlist, because 0x1000000 is set only in that case.
        if (((dirtyFlags and 0x1000000L) != 0L)) {
            val notPlayingBoolean: Boolean = itemState == notPlaying
            if (((dirtyFlags and 0x30L) != 0L)) {
                if (notPlayingBoolean) {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x40L
                }
            }
            // The artwork view shows only when the playlist's entityId is -1 and this row is
            // NOT_PLAYING.
            val playListBoolean: Boolean = showCount && notPlayingBoolean
            if (playListBoolean) {
                dirtyFlags = dirtyFlags or 0x200L
            }
            else {
                dirtyFlags = dirtyFlags or 0x100L
            }
            showDrag = (if (playListBoolean) View.VISIBLE else View.GONE)
        }
        var size: Float = 0.0f
        if (((dirtyFlags and 0x28L) != 0L)) {
            // Example: with no playlist the track-number dimension is used; with a playlist whose
            // entityId is -1 the track-image dimension is used; with any other playlist it is the
            // track-number dimension again.
            size = if (playlistNull) detailText.getResources().getDimension(R.dimen.width_height_track_number) else total
        }
        if (((dirtyFlags and 0x38L) != 0L)) {
            // A missing playlist always hides the artwork, whatever the playing state.
            if (playlistNull) {
                showDrag = View.GONE
            }
        }
        else {
            showDrag = 0
        }
        // The animation is started by posting to the main looper rather than directly. It is
        // cancelled whenever the row is not PLAYING, so a reused row stops animating.
        if (((dirtyFlags and 0x30L) != 0L)) {
            this.animation.setVisibility(playingInteger)
            if (playingBoolean) {
                val handler: Handler = Handler(Looper.getMainLooper())
                handler.post(AnimationStarter(this.animation))
            }
            else {
                this.animation.cancelAnimation()
            }
            this.detailText.setVisibility(notPlayingInteger)
        }
        // Listeners are attached only under 0x20; setters never set that bit, so this runs on the
        // first bind and after invalidateAll.
        if (((dirtyFlags and 0x20L) != 0L)) {
            this.imageLeft.setOnClickListener(this.overflowClickListener)
            this.itemView.setOnClickListener(this.itemClickListener)
            this.itemView.setOnLongClickListener(this.itemLongClickListener)
        }
        if (((dirtyFlags and 0x21L) != 0L)) {
            this.imageRight.setVisibility(imageRightVisibility)
            AppUtils.setImageUri(this.artwork, imageUrl)
            this.progressRing.setVisibility(showSpace)
            // When the track has no percentage, the ring keeps its previous progress.
            if (percentage != null) {
                this.progressRing.progress = percentage.toFloat()
            }
            // titleText receives the artist name, while statusText below receives the track title.
            TextViewBindingAdapter.setText(this.titleText, artistName)
            AppUtils.setDurationText(this.subtitleText, duration)
            val numberContext = this.detailText.getContext()
            // detailText shows the track position, formatted by AppUtils.formatNumber with the
            // view's context.
            this.detailText.setText(with(AppUtils) { trackPosition.formatNumber(numberContext) })
            TextViewBindingAdapter.setText(this.statusText, titleRight)
        }
        if (((dirtyFlags and 0x38L) != 0L)) {
            // The artwork gets its image under the track mask (0x21) but its visibility under the
            // playlist and state mask (0x38).
            this.artwork.setVisibility(showDrag)
        }
        if (((dirtyFlags and 0x25L) != 0L)) {
            // Also runs when only the adapter changes, since the colour comes from the adapter's
            // context.
            this.itemView.setBackground(ColorDrawable(newBgColor))
        }
        if (((dirtyFlags and 0x28L) != 0L)) {
            // Width and height get the same value, keeping detailText square.
            AppUtils.setWidth(this.detailText, size)
            AppUtils.setHeight(this.detailText, size)
        }

    }
    /**
     * Replaces the flags with 0x20 instead of ORing it in; every mask includes 0x20, so the next
     * pass rebinds all views and reattaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        super.requestRebind()
    }
    /**
     * No observable fields are registered, so a field change never marks this binding dirty.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    /**
     * Ids come from the listeners created in init: 1 is the row and 3 is the overflow icon.
     * Without an adapter nothing happens.
     */
    override fun onItemClick(itemId: Int, v: View) {
        when (itemId) {
            1 -> {
                val profile: Track? = mProfile
                val adapter: TrackListAdapter? = mItem
                if ((adapter != null)) {
                    val finalTrack: Track = profile!!
                    // In normal mode the tap starts playback of the adapter's whole list from this
                    // track; in selection mode it only toggles this track's selection.
                    if (!adapter.selectionActive) {
                        val oldPosition: Int = adapter.playingPosition
                        val positionTrackItem: Int = adapter.items.indexOf(finalTrack)
                        // The new playing position is stored before playback starts. Both the old
                        // and the new rows are then refreshed, so the playing state moves from one
                        // row to the other.
                        adapter.playingPosition = positionTrackItem
                        val playlist: Playlist? = adapter.playlist
                        // With a playlist, playback goes through playTracksInQueue with its
                        // entityId; otherwise it goes through playTracks. Both receive the list
                        // and the start index, and the adapter's context is cast to MainActivity.
                        if ((playlist != null)) {
                            (adapter.context as MainActivity).playTracksInQueue(adapter.items, positionTrackItem, playlist.entityId, false)
                        }
                        else {
                            (adapter.context as MainActivity).playTracks(adapter.items, positionTrackItem, false)
                        }
                        adapter.notifyItemChanged(oldPosition)
                        adapter.notifyItemChanged(positionTrackItem)
                    }
                    else {
                        adapter.toggleSelection(finalTrack)
                    }
                }
            }
            3 -> {
                val profile: Track? = mProfile
                val adapter: TrackListAdapter? = mItem
                if ((adapter != null)) {
                    val track: Track = profile!!
                    // items, itemsIcons and itemsClickEvents are parallel: each option adds one
                    // entry to all three, so index i in every list describes the same dialog row.
                    val items: ArrayList<String> = ArrayList<String>()
                    val itemsIcons: ArrayList<Int> = ArrayList<Int>()
                    val itemsClickEvents: ArrayList<Any> = ArrayList<Any>()
                    // In selection mode a single option acts on all selected tracks: delete if at
                    // least one of them is queued or downloaded, otherwise download. The loop
                    // stops at the first match.
                    if (adapter.selectionActive) {
                        var anyDownloaded: Boolean = false
                        for (selectedItem in adapter.selectedTracks) {
                            val isInMyDownloads: Boolean = DownloadHelper.instance.isQueuedOrDownloaded(selectedItem)!!
                            if (isInMyDownloads) {
                                anyDownloaded = true
                                break
                            }
                        }
                        if (anyDownloaded) {
                            items.add(adapter.context.getString(R.string.delete_from_download))
                            itemsClickEvents.add(SelectionClickListener(0, adapter))
                            itemsIcons.add(R.drawable.ic_multiply_black_24dp)
                        }
                        else {
                            items.add(adapter.context.getString(R.string.download))
                            itemsClickEvents.add(SelectionClickListener(1, adapter))
                            itemsIcons.add(R.drawable.ic_download_white_24dp)
                        }
                    }
                    else {
                        items.add(adapter.context.getString(R.string.add_to_playlist))
                        itemsIcons.add(R.drawable.ic_add_playlist_white_24dp)
                        itemsClickEvents.add(TrackActionListener(0, adapter, track))
                        // The remove option appears only when the adapter's playlist has a creator
                        // whose id equals the signed-in user's id.
                        val isOwnPlaylist: Boolean = adapter.playlist != null && adapter.playlist!!.creator != null && adapter.playlist!!.creator.id == SessionManager.instance.userData?.id
                        if (isOwnPlaylist) {
                            items.add(adapter.context.getString(R.string.option_remove_from_playlist))
                            itemsClickEvents.add(TrackActionListener(1, adapter, track))
                            itemsIcons.add(R.drawable.shape_line)
                        }
                        // The favourite toggle follows isAvailableOffline: true gives the remove
                        // option with listener code 3, while false or null gives the add option
                        // with code 2.
                        items.add(if (track.isAvailableOffline() != null && track.isAvailableOffline()!!) adapter.context.getString(R.string.remove_favorite) else adapter.context.getString(R.string.favorite))
                        itemsIcons.add(if (track.isAvailableOffline() != null && track.isAvailableOffline()!!) R.drawable.ic_heart_filled_white_24dp else R.drawable.ic_heart_white_24dp)
                        itemsClickEvents.add(if (track.isAvailableOffline() != null && track.isAvailableOffline()!!) TrackActionListener(3, adapter, track) else TrackActionListener(2, adapter, track))
                        // Play next is offered only when a queue exists, is not empty and does not
                        // contain this track.
                        if (!PlaybackQueue.queue.isNullOrEmpty() && !PlaybackQueue.queue!!.contains(track)) {
                            items.add(adapter.context.getString(R.string.option_add_next_in_queue))
                            itemsClickEvents.add(TrackActionListener(4, adapter, track))
                            itemsIcons.add(R.drawable.ic_arrow_play_next_black_24dp)
                        }
                        if (!DownloadHelper.instance.isQueuedOrDownloaded(track)!!) {
                            items.add(adapter.context.getString(R.string.download))
                            itemsClickEvents.add(TrackActionListener(5, adapter, track))
                            itemsIcons.add(R.drawable.ic_download_white_24dp)
                        }
                        else {
                            items.add(adapter.context.getString(R.string.delete_from_download))
                            itemsClickEvents.add(TrackActionListener(6, adapter, track))
                            itemsIcons.add(R.drawable.ic_multiply_black_24dp)
                        }
                        // Example: a track in the user's own playlist, not a favourite, with an
                        // empty queue, not downloaded and with an album title gets six options:
                        // add to playlist, remove, favourite, download, go to album and go to
                        // artist.
                        if (track.album.title != null) {
                            items.add(adapter.context.getString(R.string.option_go_to_album))
                            itemsClickEvents.add(TrackActionListener(7, adapter, track))
                            itemsIcons.add(R.drawable.ic_albums_white_24dp)
                        }
                        items.add(adapter.context.getString(R.string.option_go_to_artist))
                        itemsClickEvents.add(TrackActionListener(8, adapter, track))
                        itemsIcons.add(R.drawable.ic_artists_white_24dp)
                    }
                    // The three lists and the dismiss flag are passed under fixed keys, and the
                    // dialog is shown through the adapter's context cast to AppCompatActivity.
                    val args: Bundle = Bundle()
                    args.putIntegerArrayList("itemsIcons", itemsIcons)
                    args.putStringArrayList("itemsTitles", items)
                    args.putSerializable("itemsClickEvents", itemsClickEvents)
                    args.putSerializable("dismissOnItemClicked", true)
                    val mBottomSheetDialogFragment: OptionsDialogFragment = OptionsDialogFragment()
                    mBottomSheetDialogFragment.setArguments(args)
                    mBottomSheetDialogFragment.show((adapter.context as AppCompatActivity).supportFragmentManager, "DIALOG_FRAGMENT_TAG")
                }
            }
        }
    }
}
