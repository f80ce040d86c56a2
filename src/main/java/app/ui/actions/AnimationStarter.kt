/*
 * Runnable that starts the given Lottie view's animation when it runs.
 */
package app.ui.actions

import com.airbnb.lottie.LottieAnimationView

class AnimationStarter(private val view: LottieAnimationView) : Runnable {
    override fun run() {
        view.playAnimation()
    }
}
