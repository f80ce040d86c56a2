package app.profile

import android.view.View
import app.api.ClickListener

/**
 * Click listener that does nothing.
 */
object NoOpClickListener : ClickListener {

    /**
     * Accepts a null view and ignores every click.
     */
    override fun onClick(v: View?) {
        // no-op
    }
}
