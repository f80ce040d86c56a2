package app.connection

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.cache.storage.impl.AppPreferences
import com.evderen.muzikna.ui.main.MainActivity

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
                recreate()
            }
    }

}
