package sync.pipeline

import app.cache.auth.MusicApiClient

/**
 * Lets getPlayList be passed where a String-to-Any function is expected.
 */
class GetPlayListFunction(private val client: MusicApiClient) : Function1<String, Any> {
    override fun invoke(playlistId: String): Any {
        return client.getPlayList(playlistId)
    }

}
