package app.ui.search

import androidx.core.view.OneShotPreDrawListener
import com.evderen.muzikna.ui.search.SearchFragment

/**
 * Kotlin lambda for delaying transitions by keeping reference to the host fragment
 *
 * @param fragment The host fragment
 */
class ResultsPreDrawLambda(val fragment: SearchFragment) : Function0<Unit> {
    override fun invoke() {
        // Delay the transition until the search results are laid out
        val view = fragment.binding.contentFrame
        // The listener removes itself after the first pre-draw, so the transition starts once per
        // call, after results are laid out.
        OneShotPreDrawListener.add(view, ResultsPostponeEnterAction(view, this))
    }

}
