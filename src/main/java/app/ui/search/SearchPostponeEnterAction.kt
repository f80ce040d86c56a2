package app.ui.search

import android.view.View

/**
 * Holds the host so a plain Runnable can start its transition.
 */
class SearchPostponeEnterAction(val view: View, val host: ResultsPreDrawLambda) : Runnable {
    /**
     * Starts the postponed transition after the view is drawn
     */
    override fun run() {
        host.fragment.startPostponedEnterTransition()
    }
}
