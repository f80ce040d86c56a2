/*
 * A MotionLayout that passes a touch gesture to its own transition handling only when the gesture
 * lands on the background_card view, and that jumps back to the start state on a single tap.
 * touchInside keeps the hit-test result for the current gesture and is cleared on up, on cancel,
 * or when a transition completes. It never intercepts touches, so children handle them first.
 */
package com.evderen.muzikna.helpers.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.evderen.muzikna.R
import app.ui.actions.ExpandState

/**
 * [MotionLayout] wrapper that can detect single taps and can detect whether the user has touched a
 * certain [View] contained within the [PlayerMotionLayout].
 */
class PlayerMotionLayout(context: Context, attrs: AttributeSet?): MotionLayout(context, attrs) {

    /**
     * The lookup runs on the first touch, after the children have been inflated.
     */
    private val viewToDetectTouchLazy = lazy { findViewById<View>(R.id.background_card) }
    private val viewToDetectTouch by viewToDetectTouchLazy

    /** Last expand state reported for this layout; MainActivity saves it in onStop. */
    var expandableState: ExpandState? = null

    private val hitRect = Rect()
    private var touchInside = false

    private val gestureDetector = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            transitionToStart()
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector is fed every event before the hit test, so its tap detection does not
        // depend on touchInside.
        gestureDetector.onTouchEvent(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                touchInside = false
                super.onTouchEvent(event)
            }
            else -> {
                // While the flag is false, the test reruns on each event; getHitRect gives parent
                // coordinates, which match the event's x and y only if the card is a direct child
                // of this layout.
                if (!touchInside) {
                    viewToDetectTouch.getHitRect(hitRect)
                    touchInside = hitRect.contains(event.x.toInt(), event.y.toInt())
                }

                if (touchInside) {
                    super.onTouchEvent(event)
                } else {
                    // Returning false on ACTION_DOWN outside the card means the rest of that
                    // gesture is not delivered to this view.
                    false
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    init {
        // Resets the touch tracking from the transition listener
        val transitionListener = object : MotionLayout.TransitionListener {
            override fun onTransitionCompleted(layout: MotionLayout?, stateId: Int) {
                // Clearing the flag when a transition finishes gives the next gesture a fresh hit
                // test.
                touchInside = false
            }

            override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionTrigger(layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        }
        addTransitionListener(transitionListener)
    }

}
