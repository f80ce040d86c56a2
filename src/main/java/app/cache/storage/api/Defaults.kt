package app.cache.storage.api

interface Defaults {
    /** Stores [value] as JSON under [key] for a later reader of the same store. */
    fun put(key: String, value: Any)

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        val instance: Defaults
            get() = DefaultsHolder.instance!!
    }
    object DefaultsHolder {
        /**
         * Process-wide slot; stays null until something assigns it.
         */
        var instance: Defaults? = null
    }
}
