package app.ui.genres2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.Artist
import app.ui.binding.CardBaseBinding
import com.evderen.muzikna.R

/**
 * Artist picker list (item_artist_vertical). A tap on a card toggles the artist's id in
 * [selectedKeys], rebinds that row and then calls [clickListener]. [spacing] is the card size.
 */
class SelectableArtistAdapter(
    private val context: Context,
    var items: MutableList<Artist>,
    orientation: String,
    private val spacing: Int
) : RecyclerView.Adapter<SelectableArtistAdapter.ArtistViewHolder>() {

    /**
     * Each selected entity id maps to itself; the values are the ids sent with the preferences.
     */
    var selectedKeys = HashMap<String, String>()
    var clickListener: View.OnClickListener? = null

    class ArtistViewHolder(val binding: CardBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder {
        val binding = DataBindingUtil.inflate<CardBaseBinding>(
            LayoutInflater.from(context), R.layout.item_artist_vertical, parent, false
        )
        return ArtistViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ArtistViewHolder, position: Int) {
        val artist = items[position]
        with(holder.binding) {
            // binding variable ids of the item, its size and its selected state
            setVariable(12, artist)
            setVariable(32, spacing)
            setVariable(23, selectedKeys.containsKey(artist.getEntityId()))
            // Bound now, so the card's own listener is set before this one replaces it.
            executePendingBindings()
            card.setOnClickListener {
                val id = artist.getEntityId()
                if (selectedKeys.containsKey(id)) selectedKeys.remove(id) else selectedKeys[id] = id
                notifyItemChanged(items.indexOf(artist))
                clickListener?.onClick(it)
            }
        }
    }
}
