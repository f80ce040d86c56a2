/*
 * Forwards toolbar menu clicks to the fragment's onOptionsItemSelected and returns its result,
 * where true means handled.
 */
package app.profile

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.evderen.muzikna.ui.profile.UserFragment

/**
 * Listener for the toolbar menu.
 */
class ToolbarMenuListener(private val fragment: UserFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean = fragment.onOptionsItemSelected(item)
}
