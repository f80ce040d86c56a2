/*
 * Hosts the home screen lists and connects them to a shared HomeViewModel that outlives the view.
 * The lists are fetched once in onCreate, the layout is inflated in onCreateView, and
 * onViewCreated binds it and builds the adapter, so that order must hold before adapter or binding
 * is touched. The adapter starts from the view model's cached playlist data and saved inner scroll
 * states, and onDestroyView writes those states back for the next view. Swipe-to-refresh
 * re-fetches through the same data manager, and item clicks and navigation requests are routed out
 * through this fragment.
 */
package com.evderen.muzikna.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.AlbumPageApi
import app.api.ArtistPageApi
import app.api.TrackPageApi
import app.home.presenter.ErrorLogger
import app.home.presenter.HomeAdapter
import app.home.presenter.HomeView
import app.home.presenter.HomeViewModel
import app.home.presenter.LoadingFinisher
import app.home.presenter.ResponseConsumer
import app.home.presenter.SuccessFilter
import app.model.Track
import app.model.base.MediaEntity
import app.navigation.analytics.ItemNavigator
import app.ui.base2.BaseFragment
import app.ui.binding.HomeFragmentBinding
import io.reactivex.rxkotlin.addTo
import app.onesignal.util.AppUtils
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.main.MainActivity

class HomeFragment : BaseFragment(), HomeView, SwipeRefreshLayout.OnRefreshListener {
    lateinit var binding: HomeFragmentBinding
    lateinit var adapter: HomeAdapter
    lateinit var viewModel: HomeViewModel

    /**
     * The postponed enter transition starts only just before the root's next draw, once shared
     * elements are laid out; if the root is not a ViewGroup, it never starts here.
     */
    override fun onSharedElementsReady() {
        (binding.root as? ViewGroup)?.let {
            OneShotPreDrawListener.add(it) {
                startPostponedEnterTransition()
            }
        }
    }

    override fun showAlbums(iAlbumsGetter: AlbumPageApi) {
        val args = Bundle().apply { putSerializable("alumsGetter", iAlbumsGetter) }
        navController.navigate(R.id.albumsListFragment, args)
    }

    override fun showArtists(iArtistsGetter: ArtistPageApi) {
        val args = Bundle().apply { putSerializable("artistsGetter", iArtistsGetter) }
        navController.navigate(R.id.artistsListFragment, args)
    }

    override fun showPlaylists(iPlaylistsGetter: TrackPageApi) {
        val args = Bundle().apply { putSerializable("playListsGetter", iPlaylistsGetter) }
        navController.navigate(R.id.playListsFragment, args)
    }

    override fun onViewDestroyed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses a view model that is already set, but the fetch below still runs on every
        // onCreate.
        if (!::viewModel.isInitialized) {
            viewModel = ViewModelProviders.of(this, factory).get(HomeViewModel::class.java)
        }
        val dm = viewModel.dataManager
        viewModel.fetchWithLoading(
            dm.homeLists(), viewModel.playlistsState
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so these states reach the next adapter built in
        // onViewCreated; this needs adapter to be initialized already.
        viewModel.pendingState = adapter.saveInnerScrollStates()
    }

    override fun onRefresh() {
        // Only responses passing SuccessFilter reach ResponseConsumer, errors go to ErrorLogger,
        // and doFinally clears loading on success, error or disposal; the disposable belongs to
        // the view model's set, not the view.
        viewModel.isLoading.value = true
        viewModel.dataManager.homeLists().filter(SuccessFilter)
            .doFinally(LoadingFinisher(viewModel))
            .subscribe(
                ResponseConsumer(viewModel),
                ErrorLogger
            )
            .also { it.addTo(viewModel.disposables) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the view's lifecycle stops bound LiveData updates when the view is destroyed, even
        // though the fragment lives on.
        binding.lifecycleOwner  = viewLifecycleOwner
        binding.viewModel       = viewModel
        viewModel.navigator = this
        // The view model's items and saved states are copied into new mutable collections, falling
        // back to empty ones when nothing is cached yet.
        adapter                 = HomeAdapter(
            requireContext(), navController, (viewModel.playlistsState.value?.data?.items
                ?: emptyList()).toMutableList(),
            viewModel.homeAlbumsListener, viewModel.playlistListener,
            (viewModel.pendingState ?: emptyMap()).toMutableMap()
        )
        binding.list.adapter = adapter
        binding.setFragment(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeResources(R.color.color_primary)
    }

    override fun isArtistScreen() = true

    /**
     * Shows a snackbar, not a toast, through the AppUtils extension.
     */
    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }

    override fun onItemClicked(item: MediaEntity, itemBinding: ViewDataBinding, listIdentifier: String) {
        ItemNavigator.navigate(item, navController, itemBinding, listIdentifier)
    }

    /**
     * The context must be a MainActivity, or the cast throws.
     */
    override fun showTracks(tracks: List<Track>, index: Int) {
        // index must be within tracks, or this throws. Playback starts at index itself.
        val track = tracks[index]
        (context as MainActivity).playTracks(tracks, index, true)
    }
}
