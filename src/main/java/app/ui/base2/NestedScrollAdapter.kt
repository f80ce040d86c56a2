package app.ui.base2

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.ui.base2.BindingListAdapter.BaseViewHolder

/**
 * For rows holding their own inner list. Inner scroll states are keyed by adapter position.
 */
abstract class NestedScrollAdapter<T>(
    items: MutableList<T>,
    callback: ItemDiffCallback?,
    private val savedInnerScrollStates: MutableMap<Int, Parcelable?>
) : BindingListAdapter<T>(items, callback) {
    protected val innerLayoutManagers: MutableMap<Int, RecyclerView.LayoutManager> = mutableMapOf()
    abstract fun getInnerLayoutManager(holder: BaseViewHolder, position: Int): RecyclerView.LayoutManager?

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        getInnerLayoutManager(holder, position)?.let {
            // Removed once applied, so a saved state is restored only on the first bind of that
            // position.
            it.onRestoreInstanceState(savedInnerScrollStates.remove(position))
            innerLayoutManagers.values.removeAll { m -> m === it }
            innerLayoutManagers[position] = it
        }
    }

    /**
     * Covers each position whose inner layout manager is still bound to it. Keys are positions, so they no longer match if rows
     * move.
     */
    fun saveInnerScrollStates(): Map<Int, Parcelable?> = innerLayoutManagers.mapValues { it.value.onSaveInstanceState() }
}
