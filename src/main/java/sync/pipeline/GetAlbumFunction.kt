package sync.pipeline

import app.cache.auth.MusicApiClient

/**
 * Lets getAlbum be passed where a String-to-Any function is expected.
 */
class GetAlbumFunction(private val client: MusicApiClient) : Function1<String, Any> {
    override fun invoke(albumId: String): Any {
        return client.getAlbum(albumId)
    }

}
