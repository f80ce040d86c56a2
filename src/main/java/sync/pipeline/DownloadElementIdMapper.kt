/*
 * Turns each draft into a Track through toTrack, keeping the list's order and size.
 */
package sync.pipeline

import app.model.Track
import app.model.TrackDraft
import io.reactivex.functions.Function

object DownloadElementIdMapper : Function<List<TrackDraft>, List<Track>> {
    override fun apply(downloadElements: List<TrackDraft>): List<Track> =
        downloadElements.map { it.toTrack() }
}
