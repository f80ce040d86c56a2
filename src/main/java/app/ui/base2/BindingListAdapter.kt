/*
 * Base RecyclerView adapter that binds each item and one shared handler into layouts that
 * subclasses create in createBinding. View type 0 gets a BindingViewHolder, which onBindViewHolder
 * fills. Any other type gets a FallbackViewHolder, which onBindViewHolder leaves unbound.
 * updateItems compares the current list with a new one using areItemsEqual and areContentsEqual.
 * It then swaps the contents of the items list and sends only the resulting insert, remove, move
 * and change notifications.
 */
package app.ui.base2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.Matcher

abstract class BindingListAdapter<T>(
    val items: MutableList<T>,
    protected var handler: ItemDiffCallback?
) :
    RecyclerView.Adapter<BindingListAdapter.BaseViewHolder>() {

    private var layoutInflater: LayoutInflater? = null

    open fun areItemsEqual(old: T, new: T): Boolean {
        // A null old item gives null from the safe call and therefore false, so it never matches
        // anything, not even another null.
        return old?.equals(new) ?: false
    }

    open fun areContentsEqual(old: T, new: T): Boolean {
        // Matcher items compare content with matches. All others fall back to equals, so for them
        // the identity and content checks give the same answer.
        if(old is Matcher && new is Matcher) {
            return old.matches(new)
        }
        return old?.equals(new) ?: false
    }

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding

    init {
        // Scroll position is restored only once the adapter has items, not onto an empty list.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    fun getLayoutInflater(view: View): LayoutInflater {
        // The inflater is created from the first parent's context and reused for every later view
        // holder.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(view.context)
        }
        return layoutInflater!!
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is BindingViewHolder)
            holder.binding.run {
                // binding variable ids of the item and of its handler
                setVariable(12, items[position])
                setVariable(5, handler)
            }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {

        if (viewType == 0) {
            return BindingViewHolder(
                createBinding(
                    getLayoutInflater(viewGroup), viewGroup, viewType
                )
            )
        } else {
            return FallbackViewHolder(
                createBinding(
                    getLayoutInflater(viewGroup), viewGroup, viewType
                )
            )
        }
    }

    open fun updateItems(newItems: List<T>) {
        val diffUtils = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = newItems.size
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                areContentsEqual(items[oldItemPosition], newItems[newItemPosition])

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                areItemsEqual(items[oldItemPosition], newItems[newItemPosition])

        }, true)
        // The diff must be computed before this step, because the callbacks read the old contents
        // of items. The list is changed in place, so any holder of items sees the new contents.
        items.clear()
        items.addAll(newItems)
        diffUtils.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount() = items.size

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    open class FallbackViewHolder(val binding: ViewDataBinding) : BaseViewHolder(binding.root)

    open class BindingViewHolder(val binding: ViewDataBinding) :
        BaseViewHolder(binding.root)
}
