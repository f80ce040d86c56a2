/*
 * Expands the search app bar whenever the observed resource changes and the results view model
 * reports that it has items; the resource value itself is not read.
 */
package app.ui.search

import androidx.lifecycle.Observer
import app.model.BaseResource
import com.google.android.material.appbar.AppBarLayout
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.search.SearchResultsFragment

class AppBarExpandObserver<T>(val fragment: SearchResultsFragment) : Observer<BaseResource<T?>?> {
    override fun onChanged(resource: BaseResource<T?>?) {
        if (!fragment.viewModel.hasNoItems()) {
            fragment.requireActivity().findViewById<AppBarLayout>(R.id.appbar_search).setExpanded(true)
        }
    }
}
