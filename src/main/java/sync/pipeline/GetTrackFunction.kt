package sync.pipeline

import app.cache.auth.MusicApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Returns an untyped Any, so callers must cast the wrapped track response.
 */
class GetTrackFunction(private val client: MusicApiClient) : Function1<String, Any> {
    override fun invoke(trackId: String): Any {
        return client.wrapResponse(client.service.getTrack(trackId).s(Schedulers.c_4).p(AndroidSchedulers.mainThread()))
    }
}
