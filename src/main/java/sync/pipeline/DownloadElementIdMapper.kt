package sync.pipeline

import app.model.TrackDraft
import io.reactivex.functions.Function

object DownloadElementIdMapper : Function<List<TrackDraft>, List<Any>> {
    /**
     * Converts each TrackDraft with toTrack and keeps the order, producing no ids.
     */
    override fun apply(downloadElements: List<TrackDraft>): List<Any> =
        downloadElements.map { it.toTrack() }
}
