package app.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import app.api.ClickListener
import app.auth.SessionManager
import app.ui.keepdownloads.KeepDownloadsDialog
import com.evderen.muzikna.helpers.player.MusicService
import com.evderen.muzikna.ui.main.MainActivity
import com.evderen.muzikna.ui.profile.UserFragment
import com.evderen.muzikna.ui.startup.RouterActivity
import q.a.w.b.a_2

/**
 * Shows the progress dialog and the logout dialog. Once the dialog's operation completes,
 * playback is stopped, the progress dialog is dismissed and the user is logged out.
 */
class ShowDialogClickListener(private val fragment: UserFragment) : ClickListener {

    override fun onClick(v: View) {
        val progressDialog = fragment.progressDialog
        val shownDialog = progressDialog.a
        // The progress dialog is shown only when it is not already showing, so repeated clicks do
        // not show it again.
        if (!(shownDialog != null && shownDialog.isShowing)) {
            progressDialog.g = false
            progressDialog.a.show()
        }
        val logoutDialog = KeepDownloadsDialog()
        // All cleanup waits until the dialog reports completion. Playback is stopped and the
        // progress dialog is closed before logout is requested.
        logoutDialog.onOperationCompleted = {
            fragment.mainActivity?.also {
                it.stopService(Intent(it, MusicService::class.java))
                // The shared service reference is cleared together with stopping the service.
                MainActivity.musicService = null
            }
            val progress = fragment.progressDialog
            progress.g = true
            val context = progress.e
            if (context != null && !(context as Activity).isFinishing) {
                // Dismiss only while the host activity exists and is not finishing, and only if
                // the dialog is still showing.
                val dialog = progress.a
                if (dialog != null && dialog.isShowing) {
                    progress.a.dismiss()
                }
            }
            SessionManager.instance.logout().k({ loggedOut ->
                if (loggedOut)
                    // On success the current activity finishes and the router activity starts. On
                    // failure only a log line is written.
                    with(fragment) {
                        requireActivity().finish()
                        val intent: Intent = Intent(mainActivity,
                                RouterActivity::class.java)
                        requireActivity().startActivity(intent)
                    }
                else {
                    c.n.a.e.a("Logout failed!")
                }
            }, a_2.e)
        }
        logoutDialog.T(fragment.parentFragmentManager, "")
    }
}
