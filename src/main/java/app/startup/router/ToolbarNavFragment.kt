/*
 * Builds a fragment whose layout, toolbar and navigation host come from resource ids passed in its
 * arguments. newInstance stores the ids, onCreate reads them, onCreateView inflates the layout,
 * onStart links the toolbar to the host's controller and onResume registers that controller with
 * the injected tracker. The toolbar and controller are looked up in the activity, not this
 * fragment's view, so both must exist there by onStart.
 */
package app.startup.router

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.navigation.analytics.NavigationAnalyticsTracker
import app.ui.base2.BaseFragment
import com.evderen.muzikna.R
import javax.inject.Inject

class ToolbarNavFragment : BaseFragment() {

    @Inject
    lateinit var navigationDebugger: NavigationAnalyticsTracker
    /**
     * Ids keep this value only when the fragment has no arguments, because a Bundle missing a key
     * yields 0 instead.
     */
    private val UNSET_ID = -1

    private var layoutId = UNSET_ID
    private var toolbarId = UNSET_ID
    private var navHostId = UNSET_ID

    /**
     * Destinations treated as top level, so the toolbar shows no up button on them.
     */
    val topLevelIds =
        setOf(R.id.homeFragment, R.id.genresFragment, R.id.searchFragment, R.id.userFragment)

    /**
     * When the controller cannot navigate up, this fallback returns false, reporting the press as
     * unhandled.
     */
    private val appBarConfiguration = AppBarConfiguration.Builder(topLevelIds)
        .setFallbackOnNavigateUpListener(UpNavigationCallback { false }).build()

    companion object {
        @JvmStatic
        fun newInstance(
            layoutId: Int,
            toolbarId: Int,
            navHostId: Int
        ) =
            ToolbarNavFragment().apply {
                arguments = Bundle().apply {
                    putInt("layout_key", layoutId)
                    putInt("toolbar_key", toolbarId)
                    putInt("nav_host_key", navHostId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            layoutId = it.getInt("layout_key")
            toolbarId = it.getInt("toolbar_key")
            navHostId = it.getInt("nav_host_key")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no layout id the fragment has no view of its own.
        return if (layoutId == UNSET_ID) null else {
            inflater.inflate(layoutId, container, false)
        }
    }


    override fun onResume() {
        super.onResume()
        if (toolbarId != UNSET_ID && navHostId != UNSET_ID) {
            // This runs on every resume, so without the set check each return to the fragment
            // would add another listener and repeat every report.
            val navController = requireActivity().findNavController(navHostId)
            // Register each controller with the debugger only once
            if (!navigationDebugger.trackedControllers.contains(navController)) {
                navigationDebugger.trackedControllers.add(navController)
                navController.addOnDestinationChangedListener(navigationDebugger.destinationListener)
            }
        }
    }


    override fun onStart() {
        super.onStart()
        if (toolbarId != UNSET_ID && navHostId != UNSET_ID) {
            val toolbar = requireActivity().findViewById<Toolbar>(toolbarId)
            val navController = requireActivity().findNavController(navHostId)
            // Re-run on each start, so the toolbar's title and up button follow the controller's
            // current destination.
            NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
        }
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
