/*
 * Gathers the track entity ids of all given playlists into one flat list.
 */
package sync.pipeline

import app.model.Playlist
import com.evderen.muzikna.work.sync.workers.PushDownloadsToServerWorker
import io.reactivex.functions.Function

class PlaylistTrackIdsMapper(private val worker: PushDownloadsToServerWorker) :
    Function<List<Playlist>, List<String>> {
    /**
     * Ids come in playlist order, then track order, and duplicates stay, so [a,b] and [b,c] give
     * [a,b,b,c].
     */
    override fun apply(t: List<Playlist>): List<String> =
        t.map { playlist -> playlist.tracks.map { track -> track.entityId } }.flatten()

}
