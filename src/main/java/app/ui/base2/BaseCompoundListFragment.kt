/*
 * Base for screens with four lists: a vertical track list and horizontal album, playlist and
 * artist lists, all inflated from fragment_base_lists and backed by one GenreViewModel. onCreate
 * gets the view model through the factory using the fragment arguments. onViewCreated binds the
 * view model, makes the fragment its navigator, and builds one adapter per RecyclerView over the
 * fragment's own item lists. A subclass fills those lists and calls notifyAdaptersChanged. While
 * started, the fragment listens on EventBus to refresh single tracks and to mark the playing
 * track.
 */
package app.ui.base2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ProfileBinding
import app.model.Album
import app.model.Artist
import app.model.Playlist
import app.model.Track
import app.model.base.MediaEntity
import genre.viewmodel.GenreViewModel
import app.ui.media.AlbumsAdapter
import app.ui.media.ArtistsAdapter
import app.ui.media.PlaylistsAdapter
import app.download.DownloadItemId
import app.navigation.analytics.ItemNavigator
import app.audio.session.PlaybackQueue
import app.audio.session.ServiceIntents.ResetEvent
import com.evderen.muzikna.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseCompoundListFragment : BaseFragment(), FavoritesView {

    lateinit var binding: ProfileBinding
    protected lateinit var playListsAdapter: PlaylistsAdapter
    protected lateinit var albumsAdapter: AlbumsAdapter
    protected lateinit var artistsAdapter: ArtistsAdapter
    protected lateinit var tracksAdapter: TrackListAdapter

    lateinit var viewModel: GenreViewModel

    override fun isArtistScreen(): Boolean {
        return true
    }

    /**
     * These lists can be null, but onViewCreated replaces a null with an empty list before
     * building each adapter over it.
     */
    var albumItems: MutableList<Album>? = mutableListOf()
    var playListItems: MutableList<Playlist>? = mutableListOf()
    var artistItems: MutableList<Artist>? = mutableListOf()
    var trackItems: MutableList<Track>? = mutableListOf()

    /**
     * The observer is registered once the fragment is started. It runs the action for each
     * navigationEvent whose value is true and then sets the view model's header, lists and details
     * loaded flags back to false. A false value does nothing. Each call adds one more observer.
     */
    fun doWhenListsReady(lifecycleOwner: LifecycleOwner, action:()->Unit){
        lifecycleScope.launchWhenStarted {
            viewModel.navigationEvent.observe(lifecycleOwner, Observer {
                if(it.value){
                    action()
                    viewModel.headerLoaded = false
                    viewModel.listsLoaded = false
                    viewModel.detailsLoaded = false
                }
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As in BaseBindingFragment, the view model is created only if none is set yet.
        if(!::viewModel.isInitialized){
            factory.setArgs(GenreViewModel::class.java,arguments)
            viewModel = ViewModelProviders.of(this, factory).get(GenreViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_base_lists,
            container,
            false
        )
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DownloadItemId) {
        // The event value is used as the adapter position of the track to redraw.
        val position = event.value
        tracksAdapter.notifyTrackChanged(position)
    }

    override fun onStart() {
        super.onStart()

        // Registering here and unregistering in onStop means events arrive only between start and
        // stop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the binding to the view lifecycle lets LiveData in the layout stop updating once
        // the view is destroyed.
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.setViewModel(viewModel)

        viewModel.navigator = this as FavoritesView

        // The same null guard is used before each adapter, so every adapter always gets a non-null
        // list.
        if(playListItems == null) this.playListItems = mutableListOf()
        playListsAdapter = PlaylistsAdapter(
            requireContext(),
            this.playListItems!!,
            null,
            viewModel.itemClickListener
        )
        binding.thirdList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.thirdList.adapter = playListsAdapter


        if(albumItems == null) this.albumItems = mutableListOf()
        // This adapter takes the activity, while the others take the context.
        albumsAdapter =
            AlbumsAdapter(requireActivity(), this.albumItems!!, null, viewModel.itemClickListener)
        binding.secondList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.secondList.adapter = albumsAdapter


        if(artistItems == null) this.artistItems = mutableListOf()
        // The artists adapter also gets navController, and the track adapter finds its controller
        // through NavHostFragment.
        artistsAdapter = ArtistsAdapter(
            requireContext(),
            navController,
            this.artistItems!!,
            null,
            viewModel.itemClickListener
        )
        binding.fourthList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.fourthList.adapter = artistsAdapter


        if(trackItems == null) this.trackItems =  mutableListOf()
        tracksAdapter = TrackListAdapter(
            requireContext(),
            NavHostFragment.findNavController(this),
            this.trackItems!!,
            viewModel.itemClickListener
        )
        binding.firstList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With no item animator, a track refreshed from onMessageEvent is redrawn without a change
        // animation.
        binding.firstList.itemAnimator = null
        binding.firstList.adapter = tracksAdapter
        // Nested scrolling is off, so this list does not scroll on its own inside its scrolling
        // parent.
        binding.firstList.isNestedScrollingEnabled = false

    }
    /**
     * navigation entry point
     * @param itemBinding the binding of the clicked item
     * @param listIdentifier the identifier of the list the clicked item belongs to
     * */
    override fun onItemClicked(item: MediaEntity, itemBinding: ViewDataBinding, listIdentifier: String) {
        ItemNavigator.navigate(item, navController, itemBinding,listIdentifier)
    }

    /**
     * The adapters are not told when the item lists are edited directly, so this redraws all four
     * in full after such edits.
     */
    fun notifyAdaptersChanged(){
        playListsAdapter.notifyDataSetChanged()
        tracksAdapter.notifyDataSetChanged()
        albumsAdapter.notifyDataSetChanged()
        artistsAdapter.notifyDataSetChanged()
    }

    /**
     * Because it is sticky, the last ResetEvent is redelivered on every onStart. Nothing is marked if
     * PlaybackQueue.currentTrack() is null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(updateEvent: ResetEvent) {
        PlaybackQueue.currentTrack()?.let { tracksAdapter.setPlayingTrack(it.entityId) }
    }

    override fun onViewDestroyed() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // The hook is empty here, so a subclass overrides it to release state after the view is
        // gone.
        onViewDestroyed()
    }

}
