/*
 * Click listener that makes the given genres selector fragment recount its selected genres,
 * through the companion's updateSelectedCount extension, on every click.
 */
package app.ui.genres2

import android.view.View
import com.evderen.muzikna.ui.settings.GenresSelectorFragment
import com.evderen.muzikna.ui.settings.GenresSelectorFragment.Companion.updateSelectedCount

class GenreClickListener(private val fragment: GenresSelectorFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.updateSelectedCount()
    }
}
