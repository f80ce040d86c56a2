/*
 * Renders an artist page as a RecyclerView of sections, each pairing a section type with a list
 * adapter or a single extra value, all kept in ArtistViewModel. The view model is created once,
 * and the section list is built once and stored in it, so a recreated view reuses the same
 * sections and adapters. onViewReady starts the artist request only while no albums or playlists
 * are loaded. onSharedElementsReady binds the adapter and releases the postponed enter transition.
 * Between onStart and onStop the fragment listens on EventBus for favorite, download and
 * playback-reset events, and onDestroyView stores the inner scroll positions for the next adapter.
 */
package com.evderen.muzikna.ui.artist

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import app.api.AlbumPageApi
import app.artist.sections.ArtistView
import app.artist.sections.ArtistViewModel
import app.artist.sections.LoadingAction
import app.artist.sections.OnArtistError
import app.artist.sections.OnArtistResponse
import app.artist.sections.SectionAdapter
import app.audio.session.PlaybackQueue
import app.audio.session.ServiceIntents.ResetEvent
import app.auth.FavoriteEvent
import app.cache.auth.MusicApiClient
import app.download.DownloadItemId
import app.model.AlbumList
import app.model.Artist
import app.model.ArtistSection
import app.model.ArtistSectionType.ALBUMS
import app.model.ArtistSectionType.BIOGRAPHY
import app.model.ArtistSectionType.CONTRIBUTIONS
import app.model.ArtistSectionType.LATEST
import app.model.ArtistSectionType.PLAYLISTS
import app.model.ArtistSectionType.RELATED_ARTIST
import app.model.ArtistSectionType.TOP_TRACKS
import app.model.BaseResource
import app.model.Playlist
import app.model.TrackBundle
import app.model.UserProfile
import app.model.base.MediaEntity
import app.navigation.analytics.ItemNavigator
import app.onesignal.util.AppUtils
import app.ui.actions.PopularityComparator
import app.ui.base2.BaseFragment
import app.ui.base2.TrackListAdapter
import app.ui.binding.ArtistFragmentBinding
import app.ui.media.AlbumsAdapter
import app.ui.media.ArtistsAdapter
import app.ui.media.PlaylistsAdapter
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.main.MainActivity
import com.facebook.drawee.generic.GenericDraweeHierarchy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the ArtistView for its view model (assigned as navigator in onViewCreated), so the
 * view model's callbacks such as showContent, showArtist and refreshArtist land here.
 */
class ArtistFragment : BaseFragment(), ArtistView {
    private lateinit var viewModel: ArtistViewModel
    private lateinit var binding: ArtistFragmentBinding

    private var topTracksAdapter : TrackListAdapter? = null
    private var playlistsAdapter: PlaylistsAdapter? = null
    private var albumsAdapter: AlbumsAdapter? = null
    private var relatedArtistsAdapter: ArtistsAdapter? = null
    private var contributionsAdapter: AlbumsAdapter?= null
    private var sectionAdapter: SectionAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The arguments go to the factory before the provider call, so a newly created view model
        // is built with them.
        if (!::viewModel.isInitialized) {
            factory?.setArgs(ArtistViewModel::class.java, arguments)
            viewModel = ViewModelProviders.of(this, factory).get(ArtistViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_artist, container, false)
        // Sorts the artist's album list in place by popularity and binds the first album to the
        // header; an empty list leaves the header unbound.
        viewModel.artist?.albums?.let {albums->
            Collections.sort(albums, PopularityComparator.INSTANCE)
            if (albums.isNotEmpty()) {
                binding.setArtist(albums[0])
            }
        }

        // anchor the artist picture at (0, 0)
        val ffp= PointF(0f, 0f)
        (binding.artistImage.hierarchy as GenericDraweeHierarchy?)?.let { it.setActualImageFocusPoint(ffp) }

        return binding.root
    }

    override fun onViewDestroyed() {
    }

    /**
     * Uses the AppUtils context extension to show the message as a snackbar rather than a toast.
     */
    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stores the nested lists' scroll positions in the view model so that setupAdapter can
        // restore them; this is null if no adapter was ever set up.
        viewModel.savedScrollStates = sectionAdapter?.saveInnerScrollStates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FavoriteEvent) {
        // Only events for the artist currently loaded are handled; other artists' favorites are
        // ignored.
        if(event.item is Artist && (event.item as Artist).entityId == viewModel.artistResponse.value?.data?.entityId) {
            // The flag is changed on the existing data object, so the LiveData value is not
            // replaced.
            viewModel.artistResponse.value?.data?.setFavorite(event.status)
            // Re-emits the same value so that observers redraw the favorite state.
            with(AppUtils) { viewModel.artistResponse.notifyObserver() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribers get events only while started; registering also delivers the sticky
        // ResetEvent, which restores the playing-track highlight.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setFragment(this)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        viewModel.navigator = this

        // The sections are built only for a fresh view model; on later views the stored list, its
        // adapters and its data are reused.
        if(viewModel.sections.value.isNullOrEmpty()) {

            albumsAdapter = AlbumsAdapter(requireContext(), mutableListOf(), null, viewModel.itemListener, "ARTIST_ALBUMS")
            playlistsAdapter = PlaylistsAdapter(requireContext(), mutableListOf(), null, viewModel.itemListener)
            // A second AlbumsAdapter, told apart from the albums one only by the list identifier
            // passed to the item listener.
            contributionsAdapter=AlbumsAdapter(requireContext(), mutableListOf(), null, viewModel.itemListener, "ARTIST_CONTRIBUTIONS")
            relatedArtistsAdapter=ArtistsAdapter(requireContext(), navController, mutableListOf(), null, viewModel.itemListener)
            topTracksAdapter = TrackListAdapter(requireContext(), navController, mutableListOf(), viewModel.itemListener)

            // List order is display order; LATEST and BIOGRAPHY have no adapter and carry one
            // value, which may still be null here if nothing has loaded yet.
            val sections=listOf(
                ArtistSection(TOP_TRACKS, viewModel.tracks.value, topTracksAdapter, null),
                ArtistSection(LATEST, null, null, viewModel.latestRelease.value, viewModel.itemListener),
                ArtistSection(ALBUMS, viewModel.albums.value, albumsAdapter, null),
                ArtistSection(PLAYLISTS, viewModel.playlists.value, playlistsAdapter, null),
                ArtistSection(RELATED_ARTIST, viewModel.relatedArtists.value, relatedArtistsAdapter, null),
                ArtistSection(CONTRIBUTIONS, viewModel.latestReleases.value , contributionsAdapter, null),
                ArtistSection(BIOGRAPHY, null, null, viewModel.artistResponse.value?.data?.bio))
            viewModel.sections.value=sections
        }
        // The base implementation runs only after the binding, navigator and sections are in
        // place.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showContent() {
        sectionAdapter?.run{
            for((i,s) in sections.withIndex()){
                // LATEST keeps the latestRelease value captured when the section was built, so it
                // is replaced with the current one and its row redrawn.
                if(s.sectionType==LATEST){
                    s.extraData=viewModel.latestRelease.value
                    notifyItemChanged(i)
                }
                // BIOGRAPHY's copy likewise, with the current bio.
                if(s.sectionType==BIOGRAPHY){
                    s.extraData=viewModel.artistResponse.value?.data?.bio
                    notifyItemChanged(i)
                }
            }
            // Redraws every section row as well; with seven sections this covers positions 0 to 6,
            // and with no section list the range is empty.
            notifyItemRangeChanged(0, (viewModel.sections.value?:listOf()).size)
        }
    }

    override fun showArtist(artist: Artist) {
        val bundle = Bundle()
        // The loader is passed as a serializable under the key "alumsGetter", which the albums
        // list screen uses to page through this artist's albums.
        bundle.putSerializable("alumsGetter", ArtistAlbumsLoader(artist))
        NavHostFragment.findNavController(this).navigate(R.id.albumsListFragment, bundle, null, null)
    }

    override fun showArtistInfo(artist: Artist) {
        // The id is the string form of the hash of a fixed prefix joined to the artist id, so each
        // artist always gets the same id for its top-tracks playlist.
        val playlist = Playlist(("-3885" + artist.entityId).hashCode().toString())
        val bundle = Bundle()
        val profile: UserProfile = UserProfile()
        profile.id = artist.entityId
        playlist.title = (getString(R.string.title_artist_top_tracks) + " (" + artist.name + ")")
        playlist.picture = artist.picture
        playlist.pictureSmall = artist.pictureSmall
        // The creator is a bare profile carrying only the artist's id.
        playlist.setCreator(profile)
        playlist.tracks = artist.tracks
        bundle.putSerializable("PLAYLIST", playlist)
        bundle.putSerializable("title", playlist.title)
        NavHostFragment.findNavController(this).navigate(R.id.navigation_graph_palylist, bundle, null, null)
    }

    override fun onItemClicked(item: MediaEntity, itemBinding: ViewDataBinding, listIdentifier: String) {
        ItemNavigator.openItem(item, navController, itemBinding, listIdentifier)
    }

    override fun showResults(result: TrackBundle?) {
        (activity as? MainActivity)?.hideLoadingView()
        result?.let {
            mainActivity?.playTracks(it.tracks, 0, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(e: DownloadItemId) {
        // Redraws the top-track row for the downloaded item so its download state is current.
        topTracksAdapter?.notifyTrackChanged(e.value)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(updateEvent: ResetEvent) {
        // Highlights the queue's current track in the top tracks; with nothing playing, nothing
        // changes.
        PlaybackQueue.currentTrack()?.let { topTracksAdapter?.setPlayingTrack(it.entityId) }
    }

    /**
     * Fetches one page of the artist's albums on the IO scheduler, delivers it on the main thread,
     * and wraps it through MusicApiClient's response wrapper.
     */
    class ArtistAlbumsLoader(private val artist: Artist) : AlbumPageApi {
        override fun loadAlbums(page: Int, pageSize: Int): Observable<BaseResource<AlbumList>> {
            return MusicApiClient.instance.wrapResponse(
                MusicApiClient.instance.service
                    .getArtistAlbums(artist.entityId, page, pageSize, null)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            )
        }
    }

    override fun refreshArtist() {
        // Pops this screen off the back stack rather than reloading it in place.
        NavHostFragment.findNavController(this).navigateUp()
    }

    override fun onViewReady() {
        // The adapter is bound before the request so that the sections show while loading; the
        // request runs only when both albums and playlists are empty.
        if(viewModel.albums.value.isNullOrEmpty() && viewModel.playlists.value.isNullOrEmpty()) {
            setupAdapter()

            viewModel.executeRequest(viewModel.dataManager.getArtist(viewModel.artist), OnArtistResponse(viewModel), OnArtistError(viewModel), LoadingAction(viewModel))
        }
    }

    override fun onSharedElementsReady() {
        setupAdapter()
        // Starts the postponed enter transition just before the recycler's next draw, once it
        // holds the new adapter; the listener runs once and then removes itself.
        OneShotPreDrawListener.add(binding.recyclerView, PostponedTransitionRunner(binding.recyclerView, this))
    }

    private fun setupAdapter(){
        viewModel.sections.value?.let {
            // A new SectionAdapter is made on each call, seeded with a copy of the saved scroll
            // states or an empty map; without sections, the previous adapter, possibly null, is
            // set again.
            sectionAdapter=SectionAdapter(it, viewModel, (viewModel.savedScrollStates?: mapOf()).toMap())
        }
        binding.recyclerView.adapter=sectionAdapter
    }

    /**
     * Holds the fragment only so it can release the postponed enter transition when the pre-draw
     * listener fires.
     */
    class PostponedTransitionRunner(private val view: View, private val fragment: ArtistFragment) : Runnable {
        override fun run() {
            fragment.startPostponedEnterTransition()
        }
    }

}
