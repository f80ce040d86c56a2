/*
 * Function object that builds a new ProgressBar on the given context on each call.
 */
package app.ui.list

import android.content.Context
import android.widget.ProgressBar

class ProgressBarFactory(private val context: Context) : (() -> ProgressBar) {
    override fun invoke(): ProgressBar {
        return ProgressBar(context)
    }
}
