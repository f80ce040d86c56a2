/*
 * Switches the main activity's view pager to the page for the tapped bottom-navigation item and
 * records that page index in tabHistory.
 */
package app.main.listeners

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.main.MainActivity

class BottomNavItemSelectListener(val activity: MainActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Selecting the already current tab returns true early, so tabHistory gets no repeated
        // entry.
        if (activity.selectedTabId == item.itemId){
            return true
        }
        activity.selectedTabId = item.itemId

        // Home, genre, search and user map to pages 0 to 3; an unmatched id still becomes
        // selectedTabId but moves no page.
        when (item.itemId) {
            R.id.navigation_home -> {
                activity.binding?.viewPager?.setCurrentItem(0)
                activity.tabHistory.push(0)

            }
            R.id.navigation_genre -> {
                activity.binding?.viewPager?.setCurrentItem(1)
                activity.tabHistory.push(1)
            }
            R.id.navigation_search -> {
                activity.binding?.viewPager?.setCurrentItem(2)
                activity.tabHistory.push(2)
            }
            R.id.navigation_user -> {
                activity.binding?.viewPager?.setCurrentItem(3)
                activity.tabHistory.push(3)
            }

        }
        return true
    }
}
