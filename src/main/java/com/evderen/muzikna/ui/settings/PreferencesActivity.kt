/*
 * Hosts a single GenresSelectorFragment and copies the show_old_values intent extra into its
 * arguments, defaulting to false when absent.
 */
package com.evderen.muzikna.ui.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.base2.SingleFragmentActivity

class PreferencesActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        val showOldValues = intent.getBooleanExtra("show_old_values", false)

        return GenresSelectorFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("show_old_values", showOldValues)
            }
        }
    }
}
