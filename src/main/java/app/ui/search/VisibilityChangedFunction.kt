/*
 * Runs SearchVisibilityCoroutine for each visibility change in the fragment's lifecycle scope,
 * held back until the fragment is at least resumed.
 */
package app.ui.search

import androidx.lifecycle.lifecycleScope
import com.evderen.muzikna.ui.search.SearchFragment

class VisibilityChangedFunction(private val fragment: SearchFragment) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        fragment.lifecycleScope.launchWhenResumed {
            SearchVisibilityCoroutine(fragment, visible).invoke()
        }
    }
}
