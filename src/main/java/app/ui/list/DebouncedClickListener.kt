/*
 * Wraps a click listener so that clicks within one second of the last accepted click are dropped.
 */
package app.ui.list

import android.view.View

class DebouncedClickListener(private val delegate: View.OnClickListener) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > CLICK_DELAY_MS) {
            delegate.onClick(view)
            lastClickTime = now
        }
    }

    companion object {
        private const val CLICK_DELAY_MS: Int = 1000
        /**
         * Shared through the companion, so the window spans every debounced view. For example, a
         * click at 1500 ms after one accepted at 1000 ms is ignored.
         */
        private var lastClickTime: Long = 0

        fun setSafeOnClickListener(view: View, delegate: View.OnClickListener?) {
            if (delegate == null) {
                view.setOnClickListener(null)
            } else {
                val safeClickListener = DebouncedClickListener(delegate)
                view.setOnClickListener(safeClickListener)
            }
        }
    }
}
