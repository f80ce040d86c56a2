/*
 * Drives a Lottie view's progress from a ValueAnimator's output.
 */
package app.player

import android.animation.ValueAnimator
import com.airbnb.lottie.LottieAnimationView
import kotlin.math.abs

class LottieProgressListener(val view :LottieAnimationView):ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // An animated value of -0.3 gives progress 0.3; a non-Float value throws
        // ClassCastException.
        view.progress=abs(animator.animatedValue as Float)
    }


}
