package app.profile

import app.api.ItemPageApi
import app.cache.auth.MusicApiClient
import app.cache.auth.PlaylistFavoriteMapper
import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

/**
 * Loads a page of items on the IO scheduler and delivers it on the main thread.
 */
object RecentPageLoader : ItemPageApi {

    override fun loadItems(offset: Int, limit: Int): Observable<BaseResource<List<MediaEntity>>> {
        // Uses PlaylistFavoriteMapper on the recent-items response. Offset and limit are forwarded
        // unchanged.
        return MusicApiClient.instance.service.getFavoritePlaylists(offset, limit)
                .map(PlaylistFavoriteMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable()
                .map(RecentResultUnwrapper)
    }
}
