/*
 * When there are offline listens, it turns the shared list into a JSON array with the client's
 * Gson and its type token, then sends it through addTrackListens. The request runs on the io
 * scheduler and is observed on the main thread. Success clears the list, while an error is only
 * logged, so the list stays for a later call.
 */
package app.audio.session

import app.cache.auth.MusicApiClient
import app.cache.auth.RecordListTypeToken
import com.google.gson.internal.bind.JsonTreeWriter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class OfflineSaveConsumer<T> internal constructor(private val store: OfflineListenStore) : Consumer<T> {

    override fun accept(t: T & Any) {
        if (OfflineListenStore.offlineListens.isNotEmpty()) {
            val client = MusicApiClient.instance
            val listens = OfflineListenStore.offlineListens
            val type = RecordListTypeToken(client).type
            // JsonTreeWriter builds an in-memory JSON tree instead of a string, so the array can
            // be read straight from writer.get().
            val writer = JsonTreeWriter()
            client.gson.toJson(listens, type, writer)
            val json = writer.get().asJsonArray
            client.service.addTrackListens(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(OfflineClearConsumer.instance, ErrorLogConsumer.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        }
    }
}
