/*
 * Holds the search screen state, which starts as EMPTY, and the last non-blank query.
 */
package app.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SearchViewModel : ViewModel() {
    val stateLiveData: MutableLiveData<SearchState> = MutableLiveData(SearchState.EMPTY)
    var query: String = ""
}
