/*
 * Posts the whole seconds left on each tick, then posts 0 and starts a fresh user load when time
 * runs out.
 */
package app.startup.router

import android.os.CountDownTimer
import kotlin.math.roundToInt

class RedirectCountdownTimer(
    private val viewModel: RouterViewModel,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        viewModel.countdown.postValue(0)
        RouterViewModel.loadUser(viewModel)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Rounds to the nearest second, so a tick at 9,990 ms shows 10 and one at 4,400 ms shows
        // 4.
        val remainingSeconds: Int = (millisUntilFinished / 1000.0).roundToInt()
        viewModel.countdown.postValue(remainingSeconds)
    }
}
