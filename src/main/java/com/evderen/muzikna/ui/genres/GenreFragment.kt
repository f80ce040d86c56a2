/*
 * Shows one genre as a page of sections and opens a full list for a section when its title is
 * tapped. onCreate reads the Genre from the arguments. If the view model has no response yet,
 * onViewCreated builds one RxJava chain that fetches each section in turn for the genre's entityId
 * and merges the pages into a single SearchResult given to viewModel.loadItems. Taps on section
 * titles go through ClickListener, whose index picks the action. The show* overrides navigate with
 * the same bundle keys that ClickListener uses. GenreStatusObserver handles the view model's
 * navigation events while the view exists.
 */
package com.evderen.muzikna.ui.genres

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.api.AlbumPageApi
import app.api.ArtistPageApi
import app.api.TrackPageApi
import app.cache.auth.AlbumTracksMapper
import app.cache.auth.AddItemsMapper
import app.cache.auth.ErrorResultMapper
import app.cache.auth.MusicApiClient
import app.cache.auth.PagedAlbumMapper
import app.cache.auth.PagedTrackMapper
import app.cache.auth.PlaylistTracksMapper
import app.cache.auth.ResultMapper
import app.cache.auth.SearchMapper
import app.model.ArtistList
import app.onesignal.util.AppUtils
import app.model.BaseResource
import app.model.Genre
import app.model.SearchResult
import app.model.TrackBundle
import app.ui.base2.BaseCompoundListFragment
import app.ui.genres.GenreAlbumsGetter
import app.ui.genres.GenreArtistsGetter
import app.ui.genres.GenreErrorObserver
import app.ui.genres.GenrePlaylistsGetter
import app.ui.genres.GenreStatusObserver
import app.ui.genres.GenreTracksObserver
import com.evderen.muzikna.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class GenreFragment : BaseCompoundListFragment() {
    /**
     * Set in onCreate only when arguments are present. ClickListener case 3 requires it to be
     * non-null, and the load chain reads its entityId.
     */
    var genre: Genre? = null
    /**
     * Always created in onCreate, and filled with GENRE_ID only when a genre was passed in.
     */
    var genreArguments: Bundle? = null

    /**
     * onViewCreated fixes the index: 0 for the second title, 1 for the fourth, 2 for the third and
     * 3 for the first.
     */
    private class ClickListener(private val index: Int, private val fragment: GenreFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (index) {
                0 -> {
                    val b = Bundle()
                    // The key "alumsGetter" is spelled the same way in showAlbum. The getter wraps
                    // this fragment and is stored with putSerializable.
                    b.putSerializable("alumsGetter", GenreAlbumsGetter((fragment)))
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.albumsListFragment, b)
                }
                1 -> {
                    val b = Bundle()
                    b.putSerializable("artistsGetter", GenreArtistsGetter(fragment))
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.artistsListFragment, b)
                }
                2 -> {
                    val b = Bundle()
                    b.putSerializable("playListsGetter", GenrePlaylistsGetter((fragment)))
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.playListsFragment, b)
                }
                3 -> {
                    // The loading view is shown only when mainActivity is available, but the
                    // request below runs either way.
                    val activity = fragment.mainActivity
                    if (activity != null) {
                        activity.findViewById<View>(R.id.view_loading).visibility = View.VISIBLE
                    }

                    // The request uses the genre's entityId with arguments 0 and 100. No scheduler
                    // is set here, so threading depends on what getUserData returns.
                    MusicApiClient.instance.getUserData(
                        fragment.genre!!.entityId,
                        0,
                        100
                    ).subscribe(
                        GenreTracksObserver(fragment),
                        GenreErrorObserver(fragment))

                }
                else -> throw NullPointerException()
            }
        }

    }

    override fun onViewDestroyed() {}

    /**
     * Messages are shown as a snackbar built from the string resource.
     */
    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        genreArguments = Bundle()
        if (arguments != null) {
            // A missing "GENRE" entry makes this non-null cast fail while arguments exist.
            genre = requireArguments().getSerializable("GENRE") as Genre
            genreArguments!!.putString("GENRE_ID", genre!!.entityId)
            title = genre!!.name
            publishTitle()

        }
    }

    /**
     * showArtist, showAlbum and showTrack pass a paging getter to the same destinations, under the
     * same keys, as ClickListener cases 1, 0 and 2.
     */
    override fun showArtist(artistsGetter: ArtistPageApi) {
        val b = Bundle()
        b.putSerializable("artistsGetter", artistsGetter)
        NavHostFragment.findNavController(this)
            .navigate(R.id.artistsListFragment, b)
    }

    override fun showAlbum(albumsGetter: AlbumPageApi) {
        val b = Bundle()
        b.putSerializable("alumsGetter", albumsGetter)
        NavHostFragment.findNavController(this)
            .navigate(R.id.albumsListFragment, b)
    }

    override fun showTrack(playList: TrackPageApi) {
        val b = Bundle()
        b.putSerializable("playListsGetter", playList)
        NavHostFragment.findNavController(this)
            .navigate(R.id.playListsFragment, b)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        postponeEnterTransition()
        // A response that is already loaded, for example after the view is recreated, is reused
        // instead of being fetched again.
        if (viewModel.responseLiveData.value == null) {
            val dataManager = viewModel.dataManager
            val id = genre?.entityId
            // Each step adds its page of results to the shared result object
            val result = SearchResult()
            // Each flatMap starts its request only after the previous stage emits, so the section
            // requests run one after another, each asking for 5 items. onErrorReturn turns a
            // failure at any stage into one value built by ErrorResultMapper from the same result
            // object.
            val source = dataManager.getArtistAlbums(id, 0, 5, null)
                .map(PlaylistTracksMapper(result) as Function<Any, SearchResult>)
                .flatMap(SearchMapper(id, 5))
                .map(AlbumTracksMapper(result) as Function<Any, SearchResult>)
                .flatMap(PagedAlbumMapper(id, 5) as Function<SearchResult, Observable<BaseResource<ArtistList>>>)
                .map(AddItemsMapper(result))
                .flatMap(PagedTrackMapper(id, 5) as Function<SearchResult, Observable<TrackBundle>>)
                .map(ResultMapper(result) as Function<TrackBundle, BaseResource<SearchResult>>)
                .onErrorReturn(ErrorResultMapper(result) as Function<Throwable, BaseResource<SearchResult>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // The chain is only assembled here and is passed to the view model as it is.
            viewModel.loadItems(source)
        } else {
            // The cached data is redrawn instead of being reloaded.
            notifyAdaptersChanged()
        }
        binding.secondListTitleText.setOnClickListener(ClickListener(0, this))
        binding.fourthListTitleText.setOnClickListener(ClickListener(1, this))
        binding.thirdListTitleText.setOnClickListener(ClickListener(2, this))
        binding.firstListTitleText.setOnClickListener(ClickListener(3, this))
        // Observing with the view lifecycle owner drops this observer when the view is destroyed.
        viewModel.navigationEvent.observe(getViewLifecycleOwner(), GenreStatusObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
