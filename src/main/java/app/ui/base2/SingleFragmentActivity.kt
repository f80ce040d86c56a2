package app.ui.base2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.onesignal.util.AppUtils.TAG
import app.ui.actions.StateCheck
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evderen.muzikna.R

abstract class SingleFragmentActivity: BaseActivity() {

    /**
     * lets a fragment implementing the [StateCheck] interface handle the back press first.
     */
    override fun onBackPressed() {
        // A StateCheck fragment that reports isAvailable true consumes the back press; all other
        // cases fall back to default behaviour.
        val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (f is StateCheck && !f.isAvailable) {
            super.onBackPressed()
        } else if (f !is StateCheck) {
            super.onBackPressed()
        }
    }

    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_container)

        // Only on first creation; after recreation the fragment manager restores the fragment, so
        // adding again would duplicate it.
        if (savedInstanceState == null) {
            try {
                val fragment = createFragment()
                supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment, null).commit()
            }
            catch (e: IllegalArgumentException) {
                this.TAG
                e.message.toString()
                // A failure creating or adding the fragment is recorded instead of crashing the
                // activity.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
