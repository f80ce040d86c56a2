package app.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.model.MediaSummary
import app.ui.binding.ItemCardBinding
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.main.MainActivity

/**
 * Stored search history rows (item_search_history). The row binding opens an entry through
 * [fragment] and, on a thumbnail tap, deletes it and removes it from [items] itself.
 */
class SearchHistoryAdapter(
    mainActivity: MainActivity?,
    navController: NavController,
    @JvmField val items: MutableList<MediaSummary>
) : RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder>() {

    /**
     * Navigation host the rows open their entries with.
     */
    @JvmField
    val fragment: NavController = navController

    class HistoryViewHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = DataBindingUtil.inflate<ItemCardBinding>(
            LayoutInflater.from(parent.context), R.layout.item_search_history, parent, false
        )
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        with(holder.binding) {
            setItem(this@SearchHistoryAdapter)
            setItemModel(items[position])
            executePendingBindings()
        }
    }
}
