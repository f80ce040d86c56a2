/*
 * Defers the downloads fragment's postponed enter transition until its container is about to draw;
 * when the binding is null, nothing is scheduled.
 */
package app.ui.downloads

import android.widget.FrameLayout
import androidx.core.view.OneShotPreDrawListener
import com.evderen.muzikna.ui.downloads.DownloadsFragment

internal class DownloadsTransitionAction(val fragment: DownloadsFragment) : () -> Unit {

    override fun invoke() {
        val v: FrameLayout? = fragment.binding?.container
        v?.let { OneShotPreDrawListener.add(it, TransitionStarter(it, this)) }
    }
}
