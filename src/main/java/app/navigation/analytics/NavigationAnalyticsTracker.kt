/*
 * Reports each navigation destination change as a Firebase screen-view event and, when
 * debugLogging is on, also logs a readable summary. destinationListener is the listener to
 * register on a NavController. For each change it builds class and screen names for the new
 * destination and for the previous back stack entry with the two private helpers. It then logs the
 * event, adding the previous-screen fields only when a previous entry exists.
 */
package app.navigation.analytics

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import app.onesignal.util.AppUtils.applyIf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import org.json.JSONObject

class NavigationAnalyticsTracker(
        private val context: Context,
        private val debugLogging: Boolean
) {

    val trackedControllers = HashSet<NavController>()

    val destinationListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->

        val previousDestination = controller.previousBackStackEntry?.destination

        val previousDestinationClassName = getDestinationClassName(previousDestination)
        // With no previous entry, both previous names come out as empty strings, because both
        // helpers accept null.
        val previousDestinationName = resolveScreenName(previousDestination, controller.previousBackStackEntry?.arguments)

        val destinationClassName = getDestinationClassName(destination)
        val destinationName = resolveScreenName(destination, arguments)

        if (debugLogging) {

            val argumentsText: String = try {
                // The arguments go through Gson to JSON and are parsed again by JSONObject only to
                // pretty-print them with a two-space indent. Any failure is logged and yields
                // blank text, which leaves out the Arguments line below.
                if (arguments != null) JSONObject(Gson().toJson(arguments).orEmpty()).toString(2) else ""
            } catch (e: Throwable) {
                Logger.e(e.message.orEmpty())
                ""
            }
            // The previous-destination block is added only when a previous entry exists, and it
            // ends with an empty separator line.
            val textToLog = StringBuilder("")
                    .applyIf(previousDestination != null) {
                        append("Previous Destination")
                        append("\n")
                        append("Class: $previousDestinationClassName")
                        append("\n")
                        append("Name: $previousDestinationName")
                        append("\n")
                        append("")
                        append("\n")
                    }
                    .append("Destination")
                    .append("\n")
                    .append("Class: $destinationClassName")
                    .append("\n")
                    .append("Name: $destinationName")
                    .append("\n")
                    .applyIf(argumentsText.isNotBlank()) {
                        append("Arguments: $argumentsText")
                    }
                    .toString()
            Logger.t("Navigation_Event").i(textToLog)
        }

        // The analytics event is sent whether or not debugLogging is on.
        FirebaseAnalytics.getInstance(context).logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                Bundle().apply {
                    if (previousDestination != null) {
                        putString("previous_screen_class", previousDestinationClassName)
                        putString("previous_screen", previousDestinationName)
                    }
                    putString("screen_class", destinationClassName)
                    putString("screen_name", destinationName)
                }
        )
    }

    /**
     * Fragment destinations report their fragment class name, other destinations fall back to
     * toString, and null gives an empty string.
     */
    private fun getDestinationClassName(destination: NavDestination?): String = when (destination) {
        is FragmentNavigator.Destination -> destination.className
        else -> destination?.toString().orEmpty()
    }

    // A label of the form "{key}" is resolved from the destination's arguments
    private fun resolveScreenName(destination: NavDestination?, arguments: Bundle?): String {
        val name = destination?.label?.toString().orEmpty()
        // For example, the label "{title}" with arguments holding title="Home" gives "Home". A
        // missing key or null arguments gives an empty string, and a label without braces is
        // returned as it is.
        return if (name.startsWith("{") && name.endsWith("}")) {
            val key = name.substring(1, name.length - 1)
            arguments?.get(key)?.toString().orEmpty()
        } else {
            name
        }
    }

}
