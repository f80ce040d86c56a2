package app.profile

import app.api.ItemPageApi
import app.cache.auth.AlbumListMapper
import app.cache.auth.MusicApiClient
import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import q.a.i

/**
 * Loads a page of the user's playlists on the IO scheduler and delivers it on the main thread.
 */
object UserPlaylistsLoader : ItemPageApi {

    override fun loadItems(offset: Int, limit: Int): i<BaseResource<List<MediaEntity>>> {
        // Offset and limit are passed to the service unchanged. Results are mapped with
        // AlbumListMapper before the identity unwrapper runs.
        return MusicApiClient.instance.service.getUserPlaylists(offset, limit).h(AlbumListMapper)
                .m(Schedulers.io()).i(AndroidSchedulers.mainThread()).n()
                .o(PlaylistResultUnwrapper)
    }
}
