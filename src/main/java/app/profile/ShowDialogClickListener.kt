/*
 * Logs the user out after a keep-downloads dialog. A click shows the progress HUD and the dialog.
 * When the dialog is dismissed, the listener stops the music service, hides the HUD and calls
 * logout. On success it restarts at RouterActivity.
 */
package app.profile

import android.content.Intent
import android.view.View
import app.api.ClickListener
import app.auth.SessionManager
import app.ui.keepdownloads.KeepDownloadsDialog
import com.evderen.muzikna.helpers.player.MusicService
import com.evderen.muzikna.ui.main.MainActivity
import com.evderen.muzikna.ui.profile.UserFragment
import com.evderen.muzikna.ui.startup.RouterActivity
import com.orhanobut.logger.Logger
import io.reactivex.internal.functions.Functions

/**
 * Shows the progress dialog and the logout dialog. Once the dialog's operation completes,
 * playback is stopped, the progress dialog is dismissed and the user is logged out.
 */
class ShowDialogClickListener(private val fragment: UserFragment) : ClickListener {

    override fun onClick(v: View) {
        val progressDialog = fragment.progressHud
        // The check avoids calling show on a HUD that is already visible.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
        val logoutDialog = KeepDownloadsDialog()
        logoutDialog.onDismissCallback = {
            fragment.mainActivity?.also {
                // The service is stopped and the static reference cleared only when mainActivity
                // is present.
                it.stopService(Intent(it, MusicService::class.java))
                MainActivity.musicService = null
            }
            val progress = fragment.progressHud
            val context = fragment.activity
            if (context != null && !context.isFinishing) {
                // The HUD is dismissed only while the host activity exists and isn't finishing.
                if (progress.isShowing) {
                    progress.dismiss()
                }
            }
            SessionManager.instance.logout().subscribe({ loggedOut ->
                if (loggedOut)
                    with(fragment) {
                        // The current activity is finished and RouterActivity is started in its
                        // place. A false result only logs and leaves the user on this screen.
                        requireActivity().finish()
                        val intent: Intent = Intent(mainActivity,
                                RouterActivity::class.java)
                        requireActivity().startActivity(intent)
                    }
                else {
                    Logger.e("Logout failed!")
                }
            }, Functions.ON_ERROR_MISSING)
        }
        // The dialog is shown with an empty tag, and all the work happens in the dismiss callback.
        logoutDialog.show(fragment.parentFragmentManager, "")
    }
}
