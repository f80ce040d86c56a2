/*
 * Lists search results as a child of SearchFragment, built on BaseCompoundListFragment. The parent
 * pushes query text into searchSubject and receives visibility changes, true on start and false on
 * stop, through visibilityListener. Each clicked result is saved to the search history table,
 * which the parent reads back for its history list. Responses from the view model are forwarded to
 * an AppBarExpandObserver while the view exists.
 */
package com.evderen.muzikna.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.api.AlbumPageApi
import app.api.ArtistPageApi
import app.api.TrackPageApi
import app.cache.MusicRepository
import app.model.MediaSummary
import app.model.SearchResult
import app.onesignal.util.AppUtils
import app.model.base.MediaEntity
import app.ui.base2.BaseCompoundListFragment
import app.ui.search.AppBarExpandObserver
import com.evderen.muzikna.repository.db.MusicDB
import io.reactivex.subjects.PublishSubject

class SearchResultsFragment : BaseCompoundListFragment() {

    /**
     * A PublishSubject replays nothing, so text sent before the parent subscribes is lost.
     */
    var searchSubject: PublishSubject<String> = PublishSubject.create<String>()

    /**
     * Null until the parent assigns it, in which case the start and stop notifications are
     * skipped.
     */
    var visibilityListener: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This fragment contributes no options menu items.
        setHasOptionsMenu(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewDestroyed() {
    }

    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }

    override fun onStart() {

        super.onStart()

        visibilityListener?.invoke(true)
    }

    override fun onStop() {

        super.onStop()

        visibilityListener?.invoke(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val appBarObserver = AppBarExpandObserver<SearchResult>(this)
        // Observed with the view lifecycle, so forwarding stops when the view is destroyed.
        viewModel.responseLiveData.observe(viewLifecycleOwner) { appBarObserver.onChanged(it as app.model.BaseResource<SearchResult?>?) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClicked(item: MediaEntity, itemBinding: ViewDataBinding, listIdentifier: String) {
        super.onItemClicked(item, itemBinding, listIdentifier)

        // The localized title is resolved with the current context at click time and stored with
        // the entity's type, id and image.
        val searchResult = MediaSummary(
                item.entityType,
                item.entityId,
                item.imageUrl,
                item.title,
                item.getLocalizedTitle(requireContext())
        )

        MusicDB.getInstance(MusicRepository.instance.context).searchHistoryDao()
            .addSearchResult(
                searchResult
            )
    }

    companion object {
        /**
         * The parent sets this before creating the fragment, and every instance shares the same
         * value.
         */
        var initialWord = ""
    }

    override fun showArtist(iArtistsGetter: ArtistPageApi) {
    }

    override fun showTrack(iPlaylistsGetter: TrackPageApi) {
    }

    override fun showAlbum(iAlbumsGetter: AlbumPageApi) {
    }


}
