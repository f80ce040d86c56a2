/*
 * Feeds a RecyclerView a fixed number of empty placeholder rows until hide removes them; each row
 * is inflated from a layout and never bound to data.
 */
package app.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RootContainerBinding

class PlaceHolderAdapter(private var count: Int, private var shown: Boolean) :
    RecyclerView.Adapter<PlaceHolderAdapter.PlaceHolderViewHolder>() {

    /**
     * Setting isShown sends no change notification to the RecyclerView, unlike hide.
     */
    var isShown: Boolean
        get() = shown
        set(value) { shown = value }

    fun hide() {
        // The guard makes repeat calls do nothing, so the removal is only reported while the rows
        // still exist.
        if (shown) {
            shown = false
            notifyItemRangeRemoved(0, count)
        }
    }

    override fun getItemCount(): Int {
        // For example, count 5 gives 5 rows while shown and 0 after hide.
        return if (shown) count else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceHolderAdapter.PlaceHolderViewHolder {
        val binding = DataBindingUtil.inflate<RootContainerBinding>(
            LayoutInflater.from(parent.context),
            com.evderen.muzikna.R.layout.item_place_holder,
            parent,
            false
        )

        return PlaceHolderViewHolder(binding)
    }

    /**
     * Placeholder rows carry no data, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: PlaceHolderAdapter.PlaceHolderViewHolder, position: Int) {
    }

    class PlaceHolderViewHolder(itemBinding: RootContainerBinding) :
        RecyclerView.ViewHolder(itemBinding.root)


}
