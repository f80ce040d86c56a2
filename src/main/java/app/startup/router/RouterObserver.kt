/*
 * Turns each navigation event from RouterViewModel into an activity start on behalf of
 * RouterFragment. The destination is taken from the event once, and nothing happens if take
 * returns null. Home and login both forward the fragment's deep-link extras, while preferences
 * opens without them.
 */
package app.startup.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.Observer
import app.ui.actions.OneShotEvent
import app.ui.binding.LogoBindingBase
import com.evderen.muzikna.ui.authentication.login.LoginActivity
import com.evderen.muzikna.ui.main.MainActivity
import com.evderen.muzikna.ui.settings.PreferencesActivity

class RouterObserver(private val router: RouterFragment)
    : Observer<OneShotEvent<RouterDestination>> {
    override fun onChanged(event: OneShotEvent<RouterDestination>) {
        val destination: RouterDestination? = event.take()
        destination?.let {
            when (it) {
                RouterDestination.GOTO_HOME -> {
                    val context: Context = router.requireContext()
                    val deepLinkData = router.getDeepLinkArguments()
                    val intent = Intent(context, MainActivity::class.java).apply {
                        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task
                        // and clears the activities above it, instead of stacking a new one.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtras(deepLinkData)
                    }

                    context.startActivity(intent)
                }
                RouterDestination.GOTO_PREFERENCES -> {
                    val context: Context = router.requireContext()
                    val intent = Intent(context, PreferencesActivity::class.java)
                    context.startActivity(intent)
                }
                RouterDestination.GOTO_LOGIN -> {
                    // Requires the fragment's binding to implement LogoBindingBase; the logo and
                    // its transitionName form the shared element that animates into the login
                    // screen.
                    val logo: ImageView = (router.viewDataBinding as LogoBindingBase).logoImage
                    val pair: Pair<View, String> = Pair(logo, logo.transitionName)
                    val activity: Activity = router.requireActivity()
                    val optionBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair)
                        .toBundle()
                    val deepLinkData: Bundle = router.getDeepLinkArguments()

                    val intent = LoginActivity.createIntent(activity, extras = deepLinkData)
                    // The options bundle must be passed here for the scene transition to run.
                    activity.startActivity(intent, optionBundle)
                }
            }
        }
    }
}
