/*
 * Turns MotionLayout transition callbacks into expand and collapse states and reports each change
 * once to the callback. While a transition runs, the layout's velocity gives the direction. When
 * it completes, the id it reached picks EXPANDED, COLLAPSED or NONE. The last reported state is
 * kept, so repeated progress callbacks do not notify again.
 */
package app.ui.actions

import androidx.constraintlayout.motion.widget.MotionLayout

class MotionTransitionHelper(
    private val stateListener: ExpandStateCallback,
    private val expandedProgressPosition: Int,
    private val collapsedProgressPosition: Int
) : MotionLayout.TransitionListener {

    /**
     * Starts as EXPANDED, so the first report is the first state that differs from it.
     */
    private var currentState: ExpandState = ExpandState.EXPANDED

    fun interface ExpandStateCallback {
        fun onStateChanged(newState: ExpandState)
    }

    override fun onTransitionChange(layout: MotionLayout, startId: Int, endId: Int, progress: Float) {
        // Negative velocity counts as expanding; zero or positive counts as collapsing.
        val isExpanding = layout.velocity < 0

        val newState = if (isExpanding) {
            ExpandState.EXPANDING
        } else {
            ExpandState.COLLAPSING
        }

        if (currentState != newState) {
            currentState = newState
            stateListener.onStateChanged(newState)
        }
    }

    override fun onTransitionStarted(layout: MotionLayout, startId: Int, endId: Int) {

    }

    override fun onTransitionTrigger(layout: MotionLayout, startId: Int, fromUser: Boolean, progress: Float) {

    }

    override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
        // currentId is compared with the two constructor ids, and any other id gives NONE.
        val newState = when (currentId) {
            expandedProgressPosition -> ExpandState.EXPANDED
            collapsedProgressPosition -> ExpandState.COLLAPSED
            else -> ExpandState.NONE
        }

        if (currentState != newState) {
            currentState = newState
            stateListener.onStateChanged(newState)
        }

    }
}
