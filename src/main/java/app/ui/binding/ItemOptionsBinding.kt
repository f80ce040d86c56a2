/*
 * Binds one list row to a media item, showing its artwork, title and subtitle, and handles a tap
 * on the row and a tap on the thumbnail. The setters record which variable changed in dirtyFlags
 * and request a rebind; executeBindings then reads and clears those flags under a lock and updates
 * only the views they cover. Clicks reach onItemClick through IndexedClickListener with source id
 * 1 for the container and 2 for the thumbnail. The first id plays a track or opens the item's
 * details, and the second collects menu entries and shows them in an OptionsDialogFragment. Both
 * click paths do nothing while no view model is set.
 */
package app.ui.binding

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.main.MainActivity
import app.auth.SessionManager
import app.model.Artist
import app.model.Playlist
import app.model.Track
import app.model.base.MediaEntity
import app.navigation.analytics.ItemNavigator
import app.onesignal.util.AppUtils
import app.profile.DeletePlaylistClickListener
import app.profile.ItemActionClickListener
import app.profile.ItemRemoveClickListener
import app.profile.UserListsAdapter
import app.ui.base2.OptionsDialogFragment
import app.ui.listeners.IndexedClickListener

/**
 * Entries 1 to 4 of the mapped view array go to the base binding's views, while entry 0 is kept
 * here as container.
 */
class ItemOptionsBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>)
    : ArtistItemBinding(bindingComponent, root, 0 ,
    bindings[3] as ImageView,
    bindings[4] as SimpleDraweeView, bindings[2] as TextView,
    bindings[1] as TextView) , IndexedClickListener.ItemClickCallback {

    // Maps the five views of the layout before handing them to the base binding
    constructor(bindingComponent: DataBindingComponent?, root: View)
            : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null))

    /**
     * Bit 0x1 marks a view model change, 0x2 an item change, and 0x4 a full invalidation.
     */
    var dirtyFlags:Long = -0x1L
    val container:ConstraintLayout
    /**
     * Reports source id 1 and is attached to the container.
     */
    val mCallback8: View.OnClickListener
    /**
     * Reports source id 2 and is attached to the thumbnail.
     */
    val nextClickListener: View.OnClickListener


    /**
     * Storing this binding on the root under R.id.dataBinding lets DataBindingUtil.getBinding find
     * it later. The final invalidateAll call overwrites the initial -1 with exactly 0x4.
     */
    init {
        thumbnail.setTag(null)
        artwork.setTag(null)
        container = bindings[0] as ConstraintLayout
        container.setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        mCallback8 = IndexedClickListener(this, 1)
        nextClickListener = IndexedClickListener(this, 2)
        invalidateAll()
    }

    /**
     * Setting the view model marks bit 0x1 and notifies property id 1.
     */
    override fun setViewModel(viewModel: UserListsAdapter?) {
        this.viewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        super.notifyPropertyChanged(1)
        super.requestRebind()

    }

    /**
     * Setting the item marks bit 0x2 and notifies property id 9.
     */
    override fun setItem(item: MediaEntity?) {
        this.item = item
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
        super.notifyPropertyChanged(9)
        super.requestRebind()

    }

    override fun executeBindings() {
        var itemImageUrl: String? = null
        var itemSubtitleText: String? = null
        var itemTitleText: String? = null
        // The flags are read and reset in one synchronized step, so a setter that runs during
        // binding sets fresh bits for the next pass instead of being lost.
        val dirtyFlags0 = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val  item0 = item
        // Mask 0x6 matches an item change or a full invalidation. A view model change alone (0x1)
        // updates no view, and a null item leaves all three values null, so the views are cleared.
        if(dirtyFlags0 and 0x6L != 0L) {
            if(item0 != null) {
                itemImageUrl = item0.imageUrl
                itemSubtitleText = item0.getLocalizedTitle(root.context)
                itemTitleText = item0.title
            }
        }
        // The listeners do not depend on any variable, so they are attached only on a full
        // invalidation.
        if(dirtyFlags0 and 0x4L != 0L) {
            thumbnail.setOnClickListener(nextClickListener)
            container.setOnClickListener(mCallback8)
        }
        if(dirtyFlags0 and 0x6L != 0L) {
            AppUtils.setImageUri(artwork, itemImageUrl)
            TextViewBindingAdapter.setText(titleView, itemSubtitleText)
            TextViewBindingAdapter.setText(subtitleView, itemTitleText)
        }
    }

    override fun onItemClick(sourceId: Int, view: View) {
        when(sourceId) {
            1 ->{
                val item = this.item
                viewModel?.run {
                    DataBindingUtil.getBinding<ViewDataBinding>(view)
                    // The clicked view must carry a binding, or the !! throws
                    // NullPointerException.
                    val bindingBinding = DataBindingUtil.getBinding<ViewDataBinding>(view)!!
                    // A Track is played as a one-item list from index 0, and only when the context
                    // is a MainActivity. Any other item opens its detail screen.
                    when (item) {
                        is Track -> (context as? MainActivity)?.playTracks(
                            listOf(item),
                            0,
                            false
                        )
                        else -> ItemNavigator.openDetails(
                            item,
                            navController,
                            bindingBinding
                        )
                    }
                }
            }
            2 ->{
                val item = this.item
                viewModel?.run {
                    val items = arrayListOf<String>()
                    val icons = arrayListOf<Int>()
                    val callBacks = arrayListOf<Any>()
                    // Only the creator of a playlist may remove it
                    val removable = item is Playlist && item.creator != null &&
                            item.creator.id == SessionManager.instance.userData?.id

                    // An item marked available offline gets a favourites-removal entry.
                    if(item.isAvailableOffline() != null && item.isAvailableOffline()){
                        items.add(context.getString(R.string.removed_from_favorites))
                        icons.add(R.drawable.ic_heart_white_24dp)
                        callBacks.add(ItemRemoveClickListener(this, item))
                    }
                    if(removable){
                        items.add(context.getString(R.string.remove_playlist))
                        icons.add(R.drawable.ic_multiply_black_24dp)
                        callBacks.add(DeletePlaylistClickListener(this,item))
                    }
                    val isArtist = item is Artist
                    // items, icons and callBacks are parallel lists matched by index. For example,
                    // an offline Track yields the favourites entry at 0 and the add-to-playlist
                    // entry at 1.
                    if(item is Track){
                        items.add(context.getString(R.string.add_to_playlist))
                        callBacks.add(ItemActionClickListener(this, item))
                        icons.add(R.drawable.ic_tracks_white_24dp)
                    }
                    // The dialog reads its titles, icons, dismiss behaviour and click callbacks
                    // from these keys.
                    val args = Bundle().apply {
                        putStringArrayList("itemsTitles", items)
                        putIntegerArrayList("itemsIcons", icons)
                        putSerializable("dismissOnItemClicked", true)
                        putSerializable("itemsClickEvents", callBacks)
                    }

                    // The cast throws ClassCastException when the context is not an
                    // AppCompatActivity.
                    val manager = (context as AppCompatActivity).supportFragmentManager
                    OptionsDialogFragment().apply { arguments=args }.show(manager,"DIALOG_FRAGMENT_TAG")

                }
            }
        }

    }

    /**
     * This assigns 0x4 rather than OR-ing it, which drops any pending 0x1 or 0x2 bits. Those bits
     * add nothing, because 0x4 already passes the 0x6 check in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags= 0x4L }
        super.requestRebind()
    }

    /**
     * Bindings are pending while any dirty bit remains set.
     */
    override fun hasPendingBindings():Boolean {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }


    // Variable ids: 1 is the view model, 9 is the item
    override fun setVariable(variableId: Int, variable: Any?):Boolean {
        // Returning false tells the caller that this binding does not know the variable id.
        var handled = true
        when(variableId) {
            1 -> setViewModel(variable as UserListsAdapter?)
            9 -> setItem(variable as MediaEntity?)
            else -> handled = false
        }
        return handled
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }


}
