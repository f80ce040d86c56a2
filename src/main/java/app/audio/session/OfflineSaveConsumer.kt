package app.audio.session

import app.cache.auth.MusicApiClient
import app.cache.auth.RecordListTypeToken

class OfflineSaveConsumer<T> internal constructor(private val store: OfflineListenStore) : q.a.v.e<T> {

    /**
     * The emitted value is ignored. Nothing is sent when no listens are stored. Otherwise every
     * stored listen is serialized to JSON and uploaded, with OfflineClearConsumer and
     * ErrorLogConsumer passed as the upload's handlers.
     */
    override fun accept(t: T & Any) {
        if (OfflineListenStore.offlineListens.isNotEmpty()) {
            val client = MusicApiClient.instance
            val listens = OfflineListenStore.offlineListens
            val type = RecordListTypeToken(client).type
            val writer = c.h.d.c0.z.b()
            client.gson.n(listens, type, writer)
            val json = writer.i0().c()
            client.apiService.uploadOfflinePlays(json).s(q.a.y.a_2.c_4).p(q.a.t.a.a_2.a()).q(OfflineClearConsumer.instance, ErrorLogConsumer.instance, q.a.w.b.a_2.c_4, q.a.w.b.a_2.d)
        }
    }
}
