/*
 * Extends the Zendesk request screen so that its add-attachments menu action is hidden.
 */
package com.evderen.muzikna.ui.support

import android.view.Menu
import android.view.View
import com.evderen.muzikna.R
import zendesk.support.request.RequestActivity

class SupportRequestActivity : RequestActivity() {

    // Hides the add-attachments action from the request screen.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val handled = super.onCreateOptionsMenu(menu)
        // The item may be absent, hence the safe call; any action view is also set to GONE and
        // made fully transparent so it stays hidden.
        menu.findItem(R.id.request_conversations_disabled_menu_ic_add_attachments)?.let {
            it.isVisible = false
            it.actionView?.let { actionView ->
                actionView.visibility = View.GONE
                actionView.alpha = 0f
            }
        }
        return handled
    }
}
