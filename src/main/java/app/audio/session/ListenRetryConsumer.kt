/*
 * Whatever value arrives, it records one listen in the store for the artist and track fixed at
 * construction.
 */
package app.audio.session

import io.reactivex.functions.Consumer

class ListenRetryConsumer<T> constructor(private val store: OfflineListenStore, private val artist: String, private val track: String) : Consumer<T> {
    override fun accept(value: T & Any) {
        store.recordListen(artist, track)
    }
}
