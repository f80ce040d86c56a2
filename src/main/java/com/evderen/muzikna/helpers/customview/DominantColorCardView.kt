package com.evderen.muzikna.helpers.customview

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.evderen.muzikna.R
import androidx.core.content.ContextCompat

/**
 * A [CardView] whose background is a gradient that transitions from a dominant color to [bottomColor]
 */
class DominantColorCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    private var dominantFraction = 0f
    private var cachedDominantColor = ContextCompat.getColor(context, R.color.gray_banner)
    private val bottomColor = ContextCompat.getColor(context, R.color.bottom_controls)
    /**
     * This animator is only seeked and never started, so it maps a fraction to a color between
     * cachedDominantColor and bottomColor.
     */
    private var colorAnimator = createColorAnimator()

    private fun createColorAnimator(): ValueAnimator {
        return ValueAnimator.ofObject(ArgbEvaluator(), cachedDominantColor, bottomColor)
    }

    /**
     * Sets a new color to be used for the fraction at [dominantFraction].
     * Updates the animation accordingly.
     */
    private fun setCachedDominantColor(dominantColor: Int) {
        cachedDominantColor = dominantColor
        // Rebuilt because the animator's start color is fixed when it is created.
        colorAnimator = createColorAnimator()
    }

    /**
     * Sets the background of the card to a gradient from top to bottom,
     * starting with [color] and ending with [bottomColor]
     */
    fun setGradientBackground(color: Int) {
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color, bottomColor)
        ).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    }

    fun seekColor(fraction: Float) {
        colorAnimator.apply {
            // e.g. fraction 0.5 with the default 300 ms duration seeks to 150 ms; the color comes
            // from animatedValue at that time.
            currentPlayTime = (fraction * duration).toLong()
        }
            .animatedValue
            .let { it as? Int }
            ?.let { setGradientBackground(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On attach the card always starts from the full cached color, whatever dominantFraction
        // holds.
        setGradientBackground(cachedDominantColor)
    }

    /**
     * Sets the dominant color for the gradient, updating it at the current [dominantFraction]
     */
    fun setDominantColor(color: Int) {
        setCachedDominantColor(color)
        seekColor(dominantFraction)
    }

    /**
     * Indicates that we're now at [fraction] of the way between the dominant color and [bottomColor]
     */
    fun setDominantColorAt(fraction: Float) {
        dominantFraction = fraction
        seekColor(fraction)
    }

}
