/*
 * Rx Single source that looks up the fragment's playlist by entity id in the local MusicDB and
 * emits a boolean.
 */
package app.playlist

import app.download.DownloadHelper
import com.evderen.muzikna.repository.db.MusicDB
import com.evderen.muzikna.ui.playlist.PlayListFragment
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class PlaylistExistenceChecker(
    private val fragment: PlayListFragment
) : SingleOnSubscribe<Boolean> {
    // Emits whether the fragment's playlist is stored in the local database
    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        // The lookup runs on the subscribing thread; a null playList makes the !! throw here.
        emitter.onSuccess(
            MusicDB.getInstance(DownloadHelper.instance.context).mediaItemDao().playlist(fragment.playList!!.entityId) != null
        )
    }


}
