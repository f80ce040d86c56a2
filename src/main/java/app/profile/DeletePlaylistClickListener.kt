/*
 * Deletes a playlist on the server and, on success, removes it from the list and shows a short
 * toast. Failures are only logged by DeleteErrorConsumer.
 */
package app.profile

import android.view.View
import android.widget.Toast
import app.api.ClickListener
import app.cache.auth.MusicApiClient
import app.model.base.MediaEntity
import com.evderen.muzikna.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.functions.Functions

/**
 * Invoked in response to the delete playlist action.
 */
class DeletePlaylistClickListener(private val adapter: UserListsAdapter,
                                  private val item: MediaEntity) : ClickListener {

    override fun onClick(v: View) {
        // The request runs on the IO scheduler, and results come back on the main thread, so the
        // adapter update and the Toast run on the UI thread.
        MusicApiClient.instance
                .service.deletePlaylist(item.getEntityId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The row is removed only after the server confirms the delete, so a failed
                    // call leaves the list unchanged.
                    adapter.removeItem(item)
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.remove_playlist_msg), Toast.LENGTH_SHORT).show()
                }, DeleteErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }
}
