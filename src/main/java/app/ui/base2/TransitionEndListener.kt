/*
 * Calls the fragment's onViewReady when a transition this listener is attached to ends.
 */
package app.ui.base2

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

class TransitionEndListener(private val fragment : BaseFragment) : TransitionListenerAdapter(){
        override fun onTransitionEnd(transition: Transition) {
            super.onTransitionEnd(transition)
            fragment.onViewReady()
        }
    }
