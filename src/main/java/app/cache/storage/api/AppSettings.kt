/*
 * Read-only access to the language and auto-retry settings through a static holder; reading
 * instance before the holder is set throws.
 */
package app.cache.storage.api

interface AppSettings {
    fun getLanguage(): String
    fun isAutoRetryEnabled(): Boolean
    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        val instance: AppSettings
            get() = AppSettingsHolder.instance!!
    }
    object AppSettingsHolder {
        var instance: AppSettings? = null
    }
}
