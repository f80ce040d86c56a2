/*
 * Starts the button's corner animation as soon as a transition begins. All other transition events
 * are ignored.
 */
package app.ui.list

import android.transition.Transition
import com.evderen.muzikna.helpers.customview.MaterialProgressButton

class ButtonTransitionStartListener(private val button: MaterialProgressButton) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
        MaterialProgressButton.animateCorners(button)
    }

    override fun onTransitionEnd(transition: Transition) {

    }

    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
