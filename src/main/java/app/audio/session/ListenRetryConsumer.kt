package app.audio.session

class ListenRetryConsumer<T> constructor(private val store: OfflineListenStore, private val artist: String, private val track: String) : q.a.v.e<T> {
    /**
     * Ignores the emitted value and records the listen captured at construction.
     */
    override fun accept(value: T & Any) {
        store.recordListen(artist, track)
    }
}
