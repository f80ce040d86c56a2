/*
 * Empties the shared offline listen list whenever it receives any value, ignoring the value
 * itself.
 */
package app.audio.session

import io.reactivex.functions.Consumer

class OfflineClearConsumer<T> : Consumer<T> {

    companion object {

        val instance = OfflineClearConsumer<Any>()
    }

    override fun accept(value: T & Any) {
        OfflineListenStore.offlineListens.clear()
    }
}
