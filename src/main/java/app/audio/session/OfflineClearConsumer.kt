package app.audio.session

class OfflineClearConsumer<T> : q.a.v.e<T> {

    companion object {

        val instance = OfflineClearConsumer<Any>()
    }

    /**
     * Clears every stored offline listen whatever the value; a single instance is shared.
     */
    override fun accept(value: T & Any) {
        OfflineListenStore.offlineListens.clear()
    }
}
