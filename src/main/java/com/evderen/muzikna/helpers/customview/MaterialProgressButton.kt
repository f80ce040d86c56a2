/*
 * Turns a MaterialButton into a loading button. setLoading(true) saves the text, icon, padding,
 * size and corner radius, clears the content and shrinks the button to a square while a
 * ProgressBar pinned over it is shown. setLoading(false) puts the saved values back. Both
 * directions run inside one delayed AutoTransition on the parent, whose start also launches
 * animateCorners to morph the radius between the saved value and half the height. A call made
 * while that corner animator runs is parked in pendingLoading and replayed when the transition
 * ends.
 */
package com.evderen.muzikna.helpers.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.google.android.material.button.MaterialButton
import androidx.constraintlayout.widget.ConstraintSet
import app.onesignal.util.AppUtils.setVisibleOrNot

/**
 * A [com.google.android.material.button.MaterialButton] wrapper that contains a [ProgressBar] which makes
 * a loading button with a circular progress bar that morphs from the button itself.
 */
class MaterialProgressButton(context: Context, attrs: AttributeSet?) :
    MaterialButton(context, attrs, 0) {
    
    /**
     * Kept as a separate Lazy so onAttachedToWindow can ask isInitialized() and set up the bar
     * only on the first attach.
     */
    private val progressBarLazy = lazy { ProgressBar(context) }
    private val progressBar: ProgressBar by progressBarLazy
    /**
     * One transition is shared by every setLoading call; 200 ms matches the corner animation, and
     * ORDERING_TOGETHER runs the bounds and visibility changes at the same time.
     */
    private val transition = AutoTransition().apply {
        setDuration(200L)
        setOrdering(TransitionSet.ORDERING_TOGETHER)
        addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                // Cleared before the call, so a request that this nested setLoading parks again is
                // not wiped out; a parked value equal to the current state returns early.
                pendingLoading?.let {
                    pendingLoading = null
                    setLoading(it)
                }
            }

            override fun onTransitionStart(transition: Transition) {}

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })
        addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                // Fires after setLoading has already flipped loading, so animateCorners picks its
                // direction from the new state.
                animateCorners(this@MaterialProgressButton)
            }

            override fun onTransitionEnd(transition: Transition) {}

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })
    }
    private var cornerAnimator: ValueAnimator? = null
    internal var pendingLoading: Boolean? = null

    internal var savedText: String = ""
    internal var savedIcon: Drawable? = null
    /**
     * savedWidth and savedHeight hold the laid-out pixel size from before loading and become the
     * layout params again on restore.
     */
    private var savedWidth = 0
    
    private var savedHeight = 0
    private var savedCornerRadius = 0
    private var buttonHeight = 0
    private var savedPadding = Rect()

    internal var loading = false
    
    /**
     * The radius that makes a side of buttonHeight fully round; for example, a height of 48 px
     * gives 24 px.
     */
    private val circleCornerRadius: Int
        get() = buttonHeight / 2

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!progressBarLazy.isInitialized()) {
            progressBar.apply {
                id = Button.generateViewId()
                setVisibleOrNot(false)
                elevation = 99f
            }
            // If the parent is not a ConstraintLayout, the bar is created but never added, and
            // later attaches skip this whole block.
            val constraintLayout = parent as? ConstraintLayout
            constraintLayout?.apply {
                addView(progressBar)
                ConstraintSet().apply {
                    this.clone(constraintLayout)
                    // Pins the progress bar's top (3), bottom (4), start (6) and end (7) to the button's
                    connect(progressBar.id, 3, this@MaterialProgressButton.id, 3, 12)
                    connect(progressBar.id, 4, this@MaterialProgressButton.id, 4, 12)
                    connect(progressBar.id, 6, this@MaterialProgressButton.id, 6, 12)
                    connect(progressBar.id, 7, this@MaterialProgressButton.id, 7, 12)
                }.applyTo(constraintLayout)
                setConstraintSet(null)
                requestLayout()
                // A width and height of 0 mean match-constraint, so the bar fills the button's
                // bounds less the 12 px margins on each side.
                progressBar.updateLayoutParams {
                    width = 0
                    height = 0
                }
            }
        }
    }

    /**
     * buttonHeight feeds circleCornerRadius and the loading size, so setLoading relies on a size
     * pass having happened first.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        buttonHeight = h
    }

    fun setLoading(loading: Boolean) {
        // Calls with the current state do nothing, so saved values are never overwritten by a
        // repeat.
        if (this.loading == loading) {
            return
        }
        val animator = cornerAnimator
        // While the corners animate, only the newest request is kept, and the transition-end
        // listener replays it.
        if (animator != null && animator.isRunning) {
            pendingLoading = loading
            return
        }
        this.loading = loading
        // The layout, visibility, text and padding changes made below are captured and animated by
        // the shared transition.
        TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
        // Values are saved only when entering loading, so a restore uses the state from just
        // before the last loading began.
        if (loading) {
            savedIcon = icon
            savedCornerRadius = cornerRadius
            // In RTL the end padding sits on the left, so start and end are turned into physical
            // left and right to match setPadding.
            val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            savedPadding = Rect(
                if (rtl) paddingEnd else paddingStart,
                paddingTop,
                if (rtl) paddingStart else paddingEnd,
                paddingBottom,
            )
            savedWidth = width
            savedHeight = height
            savedText = text.toString()
        }
        progressBar.setVisibleOrNot(loading)
        if (loading) {
            text = ""
        }
        if (loading) {
            icon = null
        } else {
            text = savedText
            icon = savedIcon
        }
        if (loading) {
            setPadding(0, 0, 0, 0)
        } else {
            setPadding(savedPadding.left, savedPadding.top, savedPadding.right, savedPadding.bottom)
        }
        updateLayoutParams {
            width =
                if (loading) buttonHeight - insetTop - insetBottom else savedWidth
            height = if (loading) buttonHeight else savedHeight
        }
    }

    companion object Animator {

        const val INITIAL_STATE = 0

        @JvmStatic
        fun animateCorners(button: MaterialProgressButton) {
            // Entering loading animates from savedCornerRadius to circleCornerRadius, and leaving
            // it animates back.
            val toRadius: Int = if (button.loading) button.circleCornerRadius else button.savedCornerRadius
            // The animator is stored in cornerAnimator so that setLoading can see it running and
            // park new requests.
            ValueAnimator.ofInt(
                if (button.loading) button.savedCornerRadius else button.circleCornerRadius,
                toRadius
            )
                .apply {
                    setDuration(200L)
                    start()
                }
                .also { button.cornerAnimator = it }
                .addUpdateListener { button.cornerRadius = it.animatedValue as Int }
        }

    }

}
