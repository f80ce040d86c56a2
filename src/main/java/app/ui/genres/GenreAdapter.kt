/*
 * Recycler adapter for genres. It inflates item_genre for each row and compares items by entityId,
 * with the title also counted when deciding item identity. Rows whose binding is a
 * CardItemBinding2 get a position value derived from half the screen width, which is why the
 * context is kept.
 */
package app.ui.genres

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import app.api.ItemBindingListener
import app.model.Genre
import app.ui.base2.BindingListAdapter
import app.ui.base2.BindingListAdapter.BaseViewHolder
import app.ui.base2.BindingListAdapter.BindingViewHolder
import app.ui.binding.CardItemBinding2
import app.onesignal.util.AppUtils
import com.evderen.muzikna.R

open class GenreAdapter constructor(
    context: Context, controller: NavController?, objects: MutableList<Genre>, listener: ItemBindingListener?,
) : BindingListAdapter<Genre>(objects, listener){
    /**
     * Kept from the constructor because onBindViewHolder needs a Context for
     * AppUtils.getHalfScreenWidth.
     */
    lateinit var context: Context

    init{
        this.context = context
    }
    /**
     * Two genres count as the same item only when both entityId and title match, so the same id
     * with a changed title is treated as a different item.
     */
    override fun areItemsEqual(item1: Genre, item2: Genre): Boolean {
        return ((item1 as Genre)).entityId == (item2 as Genre).entityId &&
                (item1).title == (item2).title
    }

    /**
     * Contents are compared by entityId alone.
     */
    override fun areContentsEqual(item1: Genre, item2: Genre): Boolean {
        return ((item1 as Genre)).entityId == (item2 as Genre).entityId
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        // The layout is inflated with the parent's context and is not attached, because the
        // RecyclerView attaches the row itself.
        return DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
            R.layout.item_genre, parent, false)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position] as Genre
        (if (holder is BindingViewHolder) holder.binding else null).let {
            if (it is CardItemBinding2)
                (it as CardItemBinding2).setPosition(AppUtils.getHalfScreenWidth(context))
        }
    }
}
