/*
 * Drives the fragment's shared play/pause animator from a nullable playing flag and keeps the
 * Lottie view in sync through a progress listener. True plays forward from the current time, false
 * reverses and null is ignored.
 */
package app.player

import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import app.ui.binding.PlayerBinding

class PlayPauseObserver(private val owner: MusicPlayerFragment) :
    Observer<Boolean?> {

    private var progressListener: LottieProgressListener? = null

    override fun onChanged(value: Boolean?) {
        if (value == null)
            return
        val binding: PlayerBinding = owner.getViewDataBinding() as PlayerBinding
        val animatedDrawable: LottieAnimationView = binding.animation
        // The old listener is detached first, so repeated changes never leave more than one
        // LottieProgressListener on the animator.
        progressListener?.let { owner.playPauseAnimator.removeUpdateListener(it) }
        val listener = LottieProgressListener(
            animatedDrawable
        )
        progressListener = listener
        owner.playPauseAnimator.addUpdateListener(listener)
        if (value) {
            // Resume forward from where the animator currently is
            val currentPlayTime: Long = owner.playPauseAnimator.currentPlayTime
            owner.playPauseAnimator.start()
            // start() begins again from time zero, so putting back the saved time continues from
            // the current frame.
            owner.playPauseAnimator.currentPlayTime = currentPlayTime
        } else {
            owner.playPauseAnimator.reverse()
        }
    }
}
