/*
 * Shows the user's playlists in a RecyclerView. Each row binds its item and this adapter, and gets
 * transition names built from the entity id. removeItem keeps the backing list and the view in
 * sync and tells the listener when the list becomes empty.
 */
package app.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.model.base.MediaEntity
import app.ui.binding.ArtistItemBinding
import app.onesignal.util.AppUtils
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.profile.UserListsFragment

/**
 * Adapter used to represent a collection of the user playlists.
 */
class UserListsAdapter(
        val context: Context,
        val items: MutableList<MediaEntity>,
        val recyclerView: RecyclerView,
        val navController: NavController,
        val position: Int) : RecyclerView.Adapter<UserListsAdapter.UserListViewHolder>() {

    /**
     * When null, the empty state is never reported.
     */
    var listener: UserListsFragment.EmptyStateListener? = null

    /**
     * Removes [item] from the list and reports when the list has become empty.
     */
    fun removeItem(item: MediaEntity) {
        // The lookup uses equals. A missing item, or one removed already, gives -1 and nothing
        // changes.
        val itemPosition: Int = items.indexOf(item)
        if (itemPosition == -1) return
        // The list must change before the notify call so that the item count matches what
        // RecyclerView expects. For example, removing B from [A, B] gives index 1 and leaves [A].
        items.removeAt(itemPosition)
        notifyItemRemoved(itemPosition)
        recyclerView.requestLayout()
        // Only the removal that leaves the list empty reports true.
        if (AppUtils.isEmptyList(items)) listener?.onEmptyChanged(true)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(userItemViewHolder: UserListViewHolder, index: Int) {
        with(userItemViewHolder.binding) {
            setItem(items[index])
            setViewModel(this@UserListsAdapter)

            // Transition names carry the entity id so each row's artwork and title match their
            // shared-element targets.
            val currentItem: MediaEntity = items[index]
            artwork.transitionName = context.getString(R.string.transition_art, currentItem.getEntityId())
            subtitleView.transitionName = context.getString(R.string.transition_title, currentItem.getEntityId())
        }
    }

    inner class UserListViewHolder(val binding: ArtistItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): UserListViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        val binding: ArtistItemBinding = DataBindingUtil.inflate<ArtistItemBinding>(LayoutInflater.from(context),
                R.layout.item_user_personal_lists, viewGroup, false)
        return UserListViewHolder(binding)
    }
}
