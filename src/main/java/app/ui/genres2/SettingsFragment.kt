/*
 * Builds its preference screen in code: a language list, an auto-retry switch and an entry that
 * opens PreferencesActivity. The language list and the switch share one change listener. That
 * listener and the entry's click both set RESULT_OK on the host activity before anything else
 * happens.
 */
package app.ui.genres2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.settings.PreferencesActivity

/**
 * The app settings: language, auto-retry of downloads, and the genre/artist preferences. Any
 * change makes the host return RESULT_OK, so the main screen is rebuilt.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Returning true lets the new value be saved. The result is set even when the user picks the
     * value already chosen.
     */
    private val changeListener = Preference.OnPreferenceChangeListener { _, _ ->
        activity?.setResult(Activity.RESULT_OK)
        true
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)

        val language = ListPreference(context).apply {
            key = getString(R.string.key_app_language_preference)
            setTitle(R.string.title_app_language)
            setEntries(R.array.language_entries)
            setEntryValues(R.array.language_values)
            // Shown until the user chooses, and stored when the preference is first bound to
            // storage.
            setDefaultValue(getString(R.string.preference_value_default))
            // The summary shows the chosen entry's label.
            summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            onPreferenceChangeListener = changeListener
        }
        val autoRetry = SwitchPreferenceCompat(context).apply {
            key = getString(R.string.key_preference_auto_retry)
            setTitle(R.string.title_auto_retry_downloads)
            setDefaultValue(resources.getBoolean(R.bool.auto_retry_default_value))
            onPreferenceChangeListener = changeListener
        }
        val changePreferences = Preference(context).apply {
            key = "change_preferences"
            setTitle(R.string.title_change_preferences)
            setOnPreferenceClickListener {
                // The result is set before PreferencesActivity opens, so the host returns
                // RESULT_OK even if nothing is changed there.
                activity?.setResult(Activity.RESULT_OK)
                startActivity(Intent(context, PreferencesActivity::class.java)
                    .putExtra("show_old_values", true))
                true
            }
        }
        screen.addPreference(language)
        screen.addPreference(autoRetry)
        screen.addPreference(changePreferences)
        // The order of the addPreference calls above is the order shown on screen.
        preferenceScreen = screen
    }
}
