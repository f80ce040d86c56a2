/*
 * Builds the home screen as a vertical list of sections, each showing its items in a nested
 * horizontal list. Row 0 is always the banner row with playlist cards. Later rows choose an inner
 * adapter by the group's type string, and by their position they get a list identifier and a
 * header click that opens the full list through one of the page sources. Inner layout managers
 * come from the base class by position, and a HomeClickListener maps its kind to the listener call
 * that opens that list.
 */
package app.home.presenter

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evderen.muzikna.R
import app.ui.binding.ListBinding2
import app.ui.binding.ListScreenBinding
import app.model.Album
import app.model.Artist
import app.model.ItemGroup
import app.model.Playlist
import app.ui.base2.BindingListAdapter
import app.ui.base2.NestedScrollAdapter
import app.ui.media.AlbumsAdapter
import app.ui.media.ArtistsAdapter
import app.ui.media.PlaylistsAdapter

class HomeAdapter(
    private val context: Context , private val mNavController: NavController , private val elements: MutableList<ItemGroup> ,
    private var actionListenerNormalLists: HomeAlbumsListener , private var actionListenerBanner: PlaylistListener ,
    savedInnerScrollStates: MutableMap<Int , Parcelable?>
) :
    NestedScrollAdapter<ItemGroup>(elements , actionListenerNormalLists , savedInnerScrollStates) {

    /**
     * View type for row 0; createBinding and getItemViewType must agree on this value.
     */
    private val TYPE_BANNER = 100

    override fun createBinding(inflater: LayoutInflater , parent: ViewGroup , viewType: Int): ViewDataBinding {
        return when (viewType) {
            TYPE_BANNER -> {
                DataBindingUtil.inflate(LayoutInflater.from(parent.context) , R.layout.view_banner , parent , false)
            }
            else -> {
                DataBindingUtil.inflate(LayoutInflater.from(parent.context) , R.layout.item_home , parent , false)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder , position: Int) {
        super.onBindViewHolder(holder , position)
        val itemGroup = items[position]
        // Looked up by position, so each row keeps the inner layout manager the base class holds
        // for it.
        val layoutManager = innerLayoutManagers[position]
        if (holder is FallbackViewHolder && holder.binding is ListBinding2) {
            val songsBinding = holder.binding
            // A new banner adapter is created on every bind and filled through updateItems rather
            // than through its constructor list.
            val songsAdapter = BannerPlaylistAdapter(context , mutableListOf() , actionListenerBanner , "BANNER_PLAYLISTS")
            songsAdapter.updateItems(itemGroup.items as MutableList<Playlist>)
            songsBinding.recycler.layoutManager = layoutManager
            songsBinding.recycler.adapter = songsAdapter
            songsBinding.recycler.setHasFixedSize(true)
        } else if (holder is BindingListAdapter.BindingViewHolder) {
            val binding = holder.binding
            if (binding is ListScreenBinding && itemGroup.items.isNotEmpty()) {
                // The click listener is cleared and the title made visible first, because a
                // recycled row may still carry another section's listener or hidden title.
                binding.rootLayout.setOnClickListener(null)
                binding.titleText.visibility = View.VISIBLE
                if (itemGroup.type == "Playlist") {
                    val playListAdapter = PlaylistsAdapter(context , mutableListOf() , null , actionListenerNormalLists , "POPULAR_PLAYLISTS")
                    playListAdapter.updateItems(itemGroup.items as MutableList<Playlist>)
                    binding.recyclerView.layoutManager = layoutManager
                    binding.recyclerView.adapter = playListAdapter
                    // Position picks the behavior. Row 1's header opens the popular playlists
                    // (kind 0), row 4 hides its title, and other playlist rows get neither.
                    if (position == 1) {
                        binding.rootLayout.setOnClickListener(HomeClickListener(0 , this))
                    } else if (position == 4) {
                        binding.titleText.visibility = View.INVISIBLE
                    }
                } else if (itemGroup.type == "Album") {
                    // Row 2 maps to LATEST_UPLOAD and row 3 to NEW_RELEASE. An album group at any
                    // other row keeps an empty identifier and gets no header click.
                    var identifier = ""
                    if (position == 2) {
                        identifier = "LATEST_UPLOAD"
                    } else if (position == 3) {
                        identifier = "NEW_RELEASE"
                    }
                    val albumAdapter = AlbumsAdapter(context , mutableListOf() , null , actionListenerNormalLists , identifier)
                    albumAdapter.updateItems(itemGroup.items as MutableList<Album>)
                    binding.recyclerView.layoutManager = layoutManager
                    binding.recyclerView.adapter = albumAdapter
                    if (position == 2) {
                        binding.rootLayout.setOnClickListener(HomeClickListener(1 , this))
                    } else if (position == 3) {
                        binding.rootLayout.setOnClickListener(HomeClickListener(2 , this))
                    }
                } else if (itemGroup.type == "Artist") {
                    val artistAdapter = ArtistsAdapter(context , mNavController , mutableListOf() ,  null , actionListenerNormalLists)
                    artistAdapter.updateItems(itemGroup.items as MutableList<Artist>)
                    binding.recyclerView.layoutManager = layoutManager
                    binding.recyclerView.adapter = artistAdapter
                    // Artist rows open the top artists list from any position.
                    binding.rootLayout.setOnClickListener(HomeClickListener(3 , this))
                }
                // Runs the binding's pending updates immediately instead of waiting for the next
                // frame.
                binding.executePendingBindings()
            }
        }
    }

    override fun getInnerLayoutManager(holder: BaseViewHolder , position: Int): androidx.recyclerview.widget.RecyclerView.LayoutManager {
        // Each call returns a new horizontal layout manager that is not reversed.
        return LinearLayoutManager(context , RecyclerView.HORIZONTAL , false)
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the banner. Every other row takes the base type and so gets the
        // item_home layout.
        return if (position == 0) {
            TYPE_BANNER
        } else {
            return super.getItemViewType(position)
        }
    }

    // kind selects which full list a section header opens
    class HomeClickListener(private val kind: Int , val adapter: HomeAdapter) : View.OnClickListener {

        /**
         * Reads the adapter's current listener at click time; kinds outside 0 to 3 do nothing.
         */
        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    adapter.actionListenerNormalLists.showPlaylists(PopularPlaylistsSource)
                }

                1 -> {
                    adapter.actionListenerNormalLists.showAlbums(LatestUploadSource)
                }
                2 -> {
                    adapter.actionListenerNormalLists.showAlbums(NewReleaseSource)
                }
                3 -> {
                    adapter.actionListenerNormalLists.showArtists(TopArtistsSource)
                }
            }
        }
    }

}
