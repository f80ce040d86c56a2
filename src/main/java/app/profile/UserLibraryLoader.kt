/*
 * Loads a page of favorite tracks. It maps them with TrackListMapper, switches to IO for the
 * request and to the main thread for delivery, and casts the result to the ItemPageApi type.
 */
package app.profile

import app.api.ItemPageApi
import app.cache.auth.MusicApiClient
import app.cache.auth.TrackListMapper
import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

/**
 * Loads a page of the user library and maps it with [TrackListMapper].
 */
object UserLibraryLoader : ItemPageApi {

    override fun loadItems(offset: Int, limit: Int): Observable<BaseResource<List<MediaEntity>>> {
        // toObservable turns the mapped response into the Observable the interface expects, and
        // LibraryResultUnwrapper then restores the generic type.
        return MusicApiClient.instance.service.getFavoriteTracks(offset, limit).map(TrackListMapper.INSTANCE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable()
                .map(LibraryResultUnwrapper)
    }
}
