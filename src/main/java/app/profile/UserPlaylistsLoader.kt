package app.profile

import app.api.ItemPageApi
import app.cache.auth.AlbumListMapper
import app.cache.auth.MusicApiClient
import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

/**
 * Loads a page of the user's playlists on the IO scheduler and delivers it on the main thread.
 */
object UserPlaylistsLoader : ItemPageApi {

    override fun loadItems(offset: Int, limit: Int): Observable<BaseResource<List<MediaEntity>>> {
        // Offset and limit are passed to the service unchanged. Results are mapped with
        // AlbumListMapper before the identity unwrapper runs.
        return MusicApiClient.instance.service.getFavoriteAlbums(offset, limit).map(AlbumListMapper.INSTANCE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable()
                .map(PlaylistResultUnwrapper)
    }
}
