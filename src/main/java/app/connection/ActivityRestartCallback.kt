package app.connection

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.auth.SessionManager
import app.cache.storage.impl.AppPreferences
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.main.MainActivity
import com.evderen.muzikna.ui.startup.RouterActivity

class ActivityRestartCallback(private val fragment: Fragment) :
    ActivityResultCallback<ActivityResult> {
    /**
     * Acts only on RESULT_OK and only inside MainActivity; other hosts are skipped without error.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK)
            (fragment.requireActivity() as? MainActivity)?.apply {
                // The rebuilt activity syncs downloads: a sync started here would end with this one.
                AppPreferences.instance.setSyncDownloads(true)
                // Another user's profile is not the cached one: the router fetches it, as at start.
                if (AppPreferences.instance.let { it.preferences.getBoolean(it.getStringRes(R.string.key_new_user_logged), false) }) {
                    SessionManager.instance.userData = null
                    RouterActivity.start(this, null)
                } else recreate()
            }
    }

}
