package app.profile

import app.api.ItemPageApi
import app.auth.SessionManager
import app.cache.auth.MusicApiClient
import app.cache.auth.PlaylistListMapper
import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

/**
 * Loads a page of the current user's lists on the IO scheduler and delivers it on the main thread.
 */
object SessionPageLoader : ItemPageApi {

    override fun loadItems(offset: Int, limit: Int): Observable<BaseResource<List<MediaEntity>>> {
        // The user id is null when no user data is loaded, and it is forwarded as is along with
        // offset and limit.
        return MusicApiClient.instance.service.getUserPlaylists(SessionManager.instance.userData?.id,
                offset, limit).map(PlaylistListMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable()
                .map(SessionResultUnwrapper)
    }
}
