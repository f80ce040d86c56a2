/*
 * Shows or hides the search menu item. When it is shown during SEARCH, the action view is reopened
 * with the saved query; in every other case it is collapsed.
 */
package app.ui.search

import androidx.appcompat.widget.SearchView
import app.onesignal.util.AppUtils
import com.evderen.muzikna.ui.search.SearchFragment

class SearchVisibilityCoroutine(private val fragment: SearchFragment, private val visible: Boolean) : Function0<Unit> {
    override fun invoke() {
        val activity = fragment.requireActivity()
        val searchItem = AppUtils.getSearchMenuItem(fragment, activity)

        searchItem?.let {
            it.isVisible = visible

            if (visible && fragment.viewModel.stateLiveData.value == SearchState.SEARCH) {
                it.expandActionView()
                val searchView = it.actionView as? SearchView
                searchView?.let { view ->
                    view.setQuery(fragment.viewModel.query, false)
                    view.clearFocus()
                }
            } else {
                it.collapseActionView()
            }
        }
    }
}
