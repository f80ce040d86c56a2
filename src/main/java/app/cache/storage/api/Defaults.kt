package app.cache.storage.api

interface Defaults {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    object DefaultsHolder {
        /**
         * Process-wide slot; stays null until something assigns it.
         */
        var instance: Defaults? = null
    }
}
