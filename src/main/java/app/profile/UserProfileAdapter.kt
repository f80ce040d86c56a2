/*
 * Shows the profile library rows in a ListAdapter. DiffUtil treats rows with the same id as the
 * same item and compares their contents with equals. Each bound row tints its arrow white and
 * binds the item. It forwards clicks through ItemClickListener to the item's own listener.
 */
package app.profile

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.ProfileLibraryItem
import app.ui.binding.ArrowItemBinding
import com.evderen.muzikna.R

class UserProfileAdapter() : ListAdapter<ProfileLibraryItem, UserProfileAdapter.ItemViewHolder>(diffCallback) {

    class ItemViewHolder(val binding: ArrowItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        val diffCallback: DiffUtil.ItemCallback<ProfileLibraryItem> = object : DiffUtil.ItemCallback<ProfileLibraryItem>() {

            // A matching id tells DiffUtil it can animate a change in place instead of a remove
            // plus insert.
            override fun areItemsTheSame(oldItem: ProfileLibraryItem, newItem: ProfileLibraryItem): Boolean = oldItem.id == newItem.id

            // This relies on ProfileLibraryItem's equals. Unequal contents with the same id cause
            // a rebind.
            override fun areContentsTheSame(oldItem: ProfileLibraryItem, newItem: ProfileLibraryItem): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item: ProfileLibraryItem = getItem(position)
        with(holder.binding) {
            arrowIcon.setColorFilter(Color.WHITE)
            setImageSource(this@UserProfileAdapter)
            setActionItem(item)
            // Each bind replaces the previous listener, so a recycled holder never forwards clicks
            // to an older item.
            root.setOnClickListener(ItemClickListener(this@UserProfileAdapter, item))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemViewHolder {
        val binding: ArrowItemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context),
                R.layout.item_user_profile, viewGroup, false)
        return ItemViewHolder(binding)
    }
}
