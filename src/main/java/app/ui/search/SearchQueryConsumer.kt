/*
 * Turns query text into either a search or a reset. A non-blank query switches the state to SEARCH
 * and loads results into the results fragment. A blank query switches the state to EMPTY, clears
 * the four result lists and loads the search history.
 */
package app.ui.search

import com.evderen.muzikna.ui.search.SearchFragment
import com.evderen.muzikna.ui.search.SearchResultsFragment
import app.model.BaseResource
import app.model.SearchResult
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Consumer to handle search query text changes and update the ViewModel state
 *
 * @param fragment The SearchFragment containing the SearchViewModel
 */
class SearchQueryConsumer(private val fragment: SearchFragment) : Consumer<String> {
    override fun accept(query: String) {
        // Trimming every character up to a space treats "   " or tabs as blank.
        if (query.trim { it <= ' ' }.isNotEmpty()) {
            fragment.viewModel.stateLiveData.postValue(SearchState.SEARCH)
            // The query is stored in the static initialWord first, because the search call below
            // reads it from there.
            SearchResultsFragment.initialWord = query
            fragment.viewModel.query = query
            fragment.searchResultsFragment.viewModel.loadItems(fragment.searchResultsFragment.viewModel.dataManager.search(SearchResultsFragment.initialWord, null, null) as Observable<BaseResource<SearchResult>>)
        } else {
            fragment.viewModel.stateLiveData.postValue(SearchState.EMPTY)
            fragment.searchResultsFragment.artistItems!!.clear()
            fragment.searchResultsFragment.albumItems!!.clear()
            fragment.searchResultsFragment.playListItems!!.clear()
            fragment.searchResultsFragment.trackItems!!.clear()
            fragment.searchResultsFragment.notifyAdaptersChanged()
            fragment.loadSearchHistory()
        }
    }
}
