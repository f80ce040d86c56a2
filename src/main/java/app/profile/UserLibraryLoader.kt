package app.profile

import app.api.ItemPageApi
import app.cache.auth.MusicApiClient
import app.cache.auth.TrackListMapper
import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import q.a.i

/**
 * Loads a page of the user library and maps it with [TrackListMapper].
 */
object UserLibraryLoader : ItemPageApi {

    override fun loadItems(offset: Int, limit: Int): i<BaseResource<List<MediaEntity>>> {
        // This is the same chain as the playlist loader, except that rows are mapped with
        // TrackListMapper.
        return MusicApiClient.instance.service.getUserLibrary(offset, limit).h(TrackListMapper)
                .m(Schedulers.io()).i(AndroidSchedulers.mainThread()).n()
                .o(LibraryResultUnwrapper)
    }
}
