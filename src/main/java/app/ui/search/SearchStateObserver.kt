/*
 * Passes each state to the binding and runs the pending bindings at once, so the layout shows the
 * state without waiting.
 */
package app.ui.search

import androidx.lifecycle.Observer
import com.evderen.muzikna.ui.search.SearchFragment

class SearchStateObserver(val fragment: SearchFragment) : Observer<SearchState?> {
    override fun onChanged(state: SearchState?) {
        fragment.binding.setState(state)
        fragment.binding.executePendingBindings()
    }
}
