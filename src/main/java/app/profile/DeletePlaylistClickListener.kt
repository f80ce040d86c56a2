package app.profile

import android.view.View
import android.widget.Toast
import app.api.ClickListener
import app.cache.auth.MusicApiClient
import app.model.base.MediaEntity
import com.evderen.muzikna.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import q.a.w.b.a_2

/**
 * Invoked in response to the delete playlist action.
 */
class DeletePlaylistClickListener(private val adapter: UserListsAdapter,
                                  private val item: MediaEntity) : ClickListener {

    override fun onClick(v: View) {
        MusicApiClient.instance
                .service.deletePlaylist(item.getEntityId()).s(Schedulers.io())
                .p(AndroidSchedulers.mainThread())
                .q({
                    // The row is removed and the toast shown in the first callback. Errors go to
                    // DeleteErrorConsumer, which shows nothing to the user.
                    adapter.removeItem(item)
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.remove_playlist_msg), Toast.LENGTH_SHORT).show()
                }, DeleteErrorConsumer, a_2.c_4, a_2.d)
    }
}
