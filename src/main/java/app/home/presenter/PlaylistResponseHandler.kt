/*
 * Posts every playlist response to playlistState, then starts playback at position 0 if the
 * response carries tracks. Before that, when the first track's percentage is exactly 100, its link
 * is replaced with the local path from DownloadPaths.
 */
package app.home.presenter

import app.download.DownloadPaths
import app.model.BaseResource
import app.model.Playlist
import app.onesignal.util.AppUtils

class PlaylistResponseHandler(private val homeViewModel: HomeViewModel) :
    (BaseResource<Playlist>) -> Unit {
    override fun invoke(res: BaseResource<Playlist>) {
        homeViewModel.apply {
            playlistState.postValue(res)
            res.data?.takeIf { AppUtils.isNotEmptyList(it.tracks) }?.apply {
                tracks[0].apply {
                    if (percentage == 100) {
                        link = DownloadPaths.getTrackPath(this)
                    }
                }
                navigator.showTracks(tracks, 0)
            }
        }
    }
}
