/*
 * Genre adapter that tracks picked genres in a map keyed by entity id. Each bind marks the card as
 * loaded when its genre is in the map. Tapping the card image toggles that entry, redraws the row
 * and forwards the tap to the outer click listener, such as GenreClickListener, so the shown count
 * can follow.
 */
package app.ui.genres2

import android.content.Context
import android.view.View
import app.model.Genre
import app.ui.binding.CardItemBinding2
import app.ui.genres.GenreAdapter

class GenresSelectorAdapter(context: Context, objects: MutableList<Genre>, orientation: String) : GenreAdapter(context, null, objects, null) {
    /**
     * Key and value are both the entity id; only the keys are ever checked.
     */
    private var selectedIds = HashMap<String, String>()
    val map: HashMap<String, String> get() = selectedIds
    /**
     * lateinit: setOnClickListener must run before the first image tap, or that tap throws when
     * forwarding.
     */
    private lateinit var onClickListener: View.OnClickListener

    fun setOnClickListener(clickListener: View.OnClickListener) {
        this.onClickListener = clickListener
    }

    fun setSelectedIds(map: HashMap<String, String>) {
        // Keeps the caller's map itself, so later toggles write into that same map.
        this.selectedIds = map
    }

    init {
        this.context = context
        updateItems(objects)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Selection is decided by entity id, so the mark follows the genre and not the row
        // position.
        val selected = selectedIds.containsKey(items[position].getEntityId())
        if (holder is BindingViewHolder) {
            val binding = holder.binding
            if (binding is CardItemBinding2) {
                (binding as CardItemBinding2).setLoaded(selected)
                binding.imageView.setOnClickListener {
                    val entity = items[position]
                    if (selectedIds.containsKey(entity.getEntityId()))
                        selectedIds.remove(entity.getEntityId())
                    else
                        selectedIds.put(entity.getEntityId(), entity.getEntityId())
                    // Finds the row again with indexOf on the tapped genre and redraws only that
                    // row.
                    notifyItemChanged(items.indexOf(entity))
                    // Forwarding after the toggle lets the listener see the updated map.
                    onClickListener.onClick(it)
                }
            }
        }
    }
}
