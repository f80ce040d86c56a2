package app.main.listeners

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evderen.muzikna.ui.main.MainActivity

class BottomNavReselectListener(val activity: MainActivity) :
    BottomNavigationView.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        // Reselecting acts on the active controller with the graph's o; a null d throws
        // IllegalStateException.
        val graph = this.activity.activeNavController.d
            ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
        val rootId = graph.o
        this.activity.activeNavController.k(rootId, false)
    }
}
