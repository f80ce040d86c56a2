package app.main.listeners

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evderen.muzikna.ui.main.MainActivity

class BottomNavReselectListener(val activity: MainActivity) :
    BottomNavigationView.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        // Reselecting pops the active controller to its graph's start destination; a missing graph throws
        // IllegalStateException.
        val graph = this.activity.getActiveNavController()!!.graph
            ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
        val rootId = graph.startDestinationId
        this.activity.getActiveNavController()!!.popBackStack(rootId, false)
    }
}
