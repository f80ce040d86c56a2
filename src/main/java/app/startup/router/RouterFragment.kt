/*
 * Startup screen that watches the view model's navigation events and the account's login state,
 * and pads its logo by the size of the system navigation bar. Login state drives the view model,
 * which posts a destination that RouterObserver turns into an activity start. That observer calls
 * back into getDeepLinkArguments to forward any link or notification payload. Subscriptions are
 * handed to the view model, and navigation is observed with the view lifecycle so events stop once
 * the view is gone.
 */
package app.startup.router

import android.app.Activity
import android.graphics.Insets
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import app.ui.base2.MessageListener
import app.ui.base2.BindingFragment
import app.ui.binding.LogoBindingBase
import com.evderen.muzikna.R
import io.reactivex.schedulers.Schedulers

class RouterFragment : BindingFragment<ViewDataBinding, MessageListener, RouterViewModel>(), MessageListener {
    override val callback: MessageListener get() = this

    override fun getViewModelClass() = RouterViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_router

    /**
     * Builds the extras to forward. For a URI with the matching scheme, it takes the first of
     * album_id, playlist_id or artist_id that is present, checked in that order. Failing that, it
     * takes all intent extras when has_notification_data is set, and otherwise returns an empty
     * Bundle.
     */
    fun getDeepLinkArguments(): Bundle {
        val viewModel: RouterViewModel = viewModel as RouterViewModel
        val activity: Activity = requireActivity()
        val intent: Intent = activity.intent
        var data: Bundle = Bundle()
        val intentData: Uri? = intent.data
        if (intentData != null && intentData.scheme != null && intentData.scheme == "muzikna") {
            // getBooleanQueryParameter acts as a presence test here: a missing key, or a value of
            // false or 0, counts as absent, and at most one id is copied.
            if (intentData.getBooleanQueryParameter("album_id", false)) {
                data.putString("album_id", intentData.getQueryParameter("album_id"))
            } else if (intentData.getBooleanQueryParameter("playlist_id", false)) {
                data.putString("playlist_id", intentData.getQueryParameter("playlist_id"))
            } else if (intentData.getBooleanQueryParameter("artist_id", false)) {
                data.putString("artist_id", intentData.getQueryParameter("artist_id"))
            }
        } else if (intent.getBooleanExtra("has_notification_data", false)) {
            // Forwards every extra, not only notification keys; null extras fall back to an empty
            // Bundle.
            data = intent.extras ?: Bundle()
        }
        return data
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel: RouterViewModel = viewModel as RouterViewModel

        viewModel.navigation.observe(viewLifecycleOwner, RouterObserver(this))

        viewModel.addDisposable(
            viewModel.userManagement.getLoginState()
                .subscribeOn(Schedulers.io())
                .subscribe(LoginStateConsumer(viewModel)))

        val logoImage: ImageView = (viewDataBinding as LogoBindingBase).logoImage
        // Size of the navigation bar in pixels, or 0 when none is measured.
        val windowBottom: Int =
            if (Build.VERSION.SDK_INT >= 30) {
                val windowMetrics: WindowMetrics = (requireContext().getSystemService(
                    Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
                // On API 30 and later the bar size comes straight from the window's navigation bar
                // insets.
                val insets: Insets = windowMetrics.windowInsets
                    .getInsets(WindowInsets.Type.navigationBars())
                insets.bottom
            } else {
                val context: Context = requireContext()
                val windowManager: WindowManager = context.getSystemService(
                    Context.WINDOW_SERVICE) as WindowManager
                var innerDisplay: Display?
                innerDisplay =
                    try {
                        context.display
                    } catch (error: NoSuchMethodError) {
                        // Context.getDisplay() is missing on older platforms
                        windowManager.defaultDisplay
                    }
                val displaySize = Point()
                val realSize = Point()
                // If no display is found, both points stay at 0,0 and the result is 0.
                innerDisplay?.run {
                    this.getSize(displaySize)
                    this.getRealSize(realSize)
                }
                // The gap between the real and usable size is the bar: for example, a real height
                // of 2340 px with 2214 px usable gives 126.
                if (displaySize.x < realSize.x) {
                    // Navigation bar at the side
                    realSize.x - displaySize.x
                } else if (displaySize.y < realSize.y) {
                    // Navigation bar at the bottom
                    realSize.y - displaySize.y
                } else {
                    0
                }
            }

        // The measured bar size becomes the logo's top padding; the other three paddings are kept.
        logoImage.setPadding(logoImage.paddingLeft,
            windowBottom, logoImage.paddingRight, logoImage.paddingBottom)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewDestroyed() {
    }
}
