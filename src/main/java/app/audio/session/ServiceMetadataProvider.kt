/*
 * Builds media session metadata from PlaybackQueue's current track whenever the connector asks for
 * it. Track number and count come from the queue position, and the duration comes from the
 * service's player.
 */
package app.audio.session

import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.evderen.muzikna.helpers.player.MusicService

class ServiceMetadataProvider(val service: MusicService) : MediaSessionConnector.MediaMetadataProvider {
    override fun getMetadata(player: Player): MediaMetadataCompat {
        PlaybackQueue.apply {
            val currentTrack = currentTrack()
            val builder = MediaMetadataCompat.Builder()
            // Artist and album are added only when present, while title and art URI are put even
            // if null.
            if (currentTrack?.artist != null) builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentTrack.artist?.name)
            if (currentTrack?.album != null) builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentTrack.album?.title)
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentTrack?.title)
            // Track numbers are 1-based, so queueIndex 0 becomes track 1.
            builder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, queueIndex.toLong() + 1)
            builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, queue.size.toLong())
            // The service's player must be non-null here, or the !! throws.
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, service.player!!.duration)
            builder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, currentTrack ?. cover)
            return builder.build()
        }
    }
}
