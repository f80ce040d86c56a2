package com.evderen.muzikna.ui.settings

import androidx.fragment.app.Fragment
import app.ui.base2.SingleFragmentActivity
import app.ui.genres2.SettingsFragment

/**
 * Hosts the settings screen; it returns RESULT_OK when a setting changed.
 */
class SettingsActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment = SettingsFragment()
}
