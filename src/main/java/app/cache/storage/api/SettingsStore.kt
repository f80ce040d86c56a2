/*
 * Contract for writing and reading string values by key, given a Context.
 */
package app.cache.storage.api

import android.content.Context

interface SettingsStore {
    fun write(key: String, value: String, context: Context)
    fun read(key: String, context: Context): String
}
