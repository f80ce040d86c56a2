package app.ui.search

import android.view.View

/**
 * Runnable that starts the host fragment's postponed enter transition once the view is about to be drawn
 *
 * @param view The view the pre-draw action is attached to
 * @param host The host ResultsPreDrawLambda
 */
class ResultsPostponeEnterAction(val view: View, val host: ResultsPreDrawLambda) : Runnable {
    /**
     * Starts the postponed transition after the view is drawn
     */
    override fun run() {
        // Runs once, from the one-shot pre-draw listener added in ResultsPreDrawLambda.
        host.fragment.startPostponedEnterTransition()
    }
}
