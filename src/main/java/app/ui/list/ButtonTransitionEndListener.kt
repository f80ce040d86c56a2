/*
 * When a button transition ends, this restores the saved text and icon unless the button is
 * loading. It then applies any loading state that was queued during the transition.
 */
package app.ui.list

import android.transition.Transition
import com.evderen.muzikna.helpers.customview.MaterialProgressButton

class ButtonTransitionEndListener(private val button: MaterialProgressButton) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {

    }

    override fun onTransitionEnd(transition: Transition) {
        if (!button.loading) {
            button.text = button.savedText
            button.icon = button.savedIcon
        }
        val loading = button.pendingLoading
        if (loading != null) {
            // Cleared before it is applied, so the queued value takes effect only once.
            button.pendingLoading = null
            button.loading = loading
        }

    }

    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
