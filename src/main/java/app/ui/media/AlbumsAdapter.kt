/*
 * Binding list adapter for album cards. The layout type given at construction picks the horizontal
 * or the vertical album layout for every row. Rows are matched and compared by entity id alone.
 * Each bind turns on the title's selected state and hands the list identifier to the binding
 * before applying pending bindings.
 */
package app.ui.media

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.ItemBindingListener
import app.model.Album
import app.ui.base2.BindingListAdapter
import app.ui.binding.AlbumCardBinding2
import app.ui.binding.AlbumItemBinding3
import com.evderen.muzikna.R

class AlbumsAdapter(context: Context, private val albums: MutableList<Album>, layoutType: String?, albumsActionListener: ItemBindingListener, private val listIdentifier: String = "") : BindingListAdapter<Album>(albums, albumsActionListener) {
    /**
     * Defaults to "HORIZONTAL"; init replaces it only when a non-null type is passed.
     */
    private var layoutType = "HORIZONTAL"

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        val binding: ViewDataBinding
        // Only the exact string "HORIZONTAL" picks item_album; any other value, such as
        // "VERTICAL", picks item_album_vertical.
        when (layoutType) {
            "HORIZONTAL" -> binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_album, parent, false)
            else -> binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_album_vertical, parent, false)
        }
        return binding
    }

    override fun areItemsEqual(oldItem: Album, newItem: Album): Boolean {
        return areAlbumsSame(oldItem, newItem)
    }

    override fun areContentsEqual(oldItem: Album, newItem: Album): Boolean {
        // Contents count as equal whenever ids match, so an album whose other fields change under
        // the same id is treated as unchanged.
        return areAlbumsSame(oldItem, newItem)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is BindingViewHolder) {
            val binding = (holder as BindingViewHolder).binding
            // The title of both album binding types is set selected; other binding types skip this
            // but still get the identifier.
            if (binding is AlbumCardBinding2) {
                (binding as AlbumCardBinding2).titleView.setSelected(true)
            } else if (binding is AlbumItemBinding3) {
                (binding as AlbumItemBinding3).titleView.setSelected(true)
            }
            // binding variable 15 receives the list identifier
            binding.setVariable(15, listIdentifier)
            // Applies the variable at once, so the row shows its identifier before it is next
            // drawn.
            binding.executePendingBindings()
            val root = binding.getRoot()
        }
    }

    private fun areAlbumsSame(oldItem: Album, newItem: Album): Boolean {
        // Identity is the entity id alone.
        return oldItem.getEntityId() == newItem.getEntityId()
    }

    init {
        // Runs after the property initializer, so a non-null argument overrides the default.
        if (layoutType != null) {
            this.layoutType = layoutType
        }
    }
}
