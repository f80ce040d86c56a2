/*
 * Reads the language and auto-retry preferences from the app's default SharedPreferences, taking
 * their keys and defaults from resources. When the stored language equals the default placeholder,
 * the language comes from a device-derived code instead.
 */
package app.cache.storage.impl

import android.app.Application
import app.cache.storage.api.AppSettings
import app.onesignal.util.AppUtils
import com.evderen.muzikna.R
import androidx.preference.PreferenceManager

class AppSettingsImpl(private val mContext: Application): AppSettings {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(mContext)
    /**
     * The keys and defaults are resolved once, when the object is constructed, rather than on each
     * read.
     */
    private val languageKey = mContext.getString(R.string.key_app_language_preference)
    private val autoRetryKey = mContext.getString(R.string.key_preference_auto_retry)
    private val defaultLanguage = mContext.getString(R.string.preference_value_default)
    private val autoRetryDefault = mContext.resources.getBoolean(R.bool.auto_retry_default_value)

    override fun isAutoRetryEnabled() = preferences.getBoolean(autoRetryKey, autoRetryDefault)

    override fun getLanguage(): String {
        // The elvis covers a stored null; a missing key already yields defaultLanguage.
        var value = preferences.getString(languageKey, defaultLanguage) ?: defaultLanguage
        // The default placeholder means no explicit choice, so the value comes from getLanguageCode with the
        // application context.
        if (value == defaultLanguage) {
            val applicationContext = mContext.applicationContext
            value = with(AppUtils) { applicationContext.getLanguageCode() }
        }
        return value
    }
}
