/*
 * Posts each playlists response, possibly null, to playlistsState; postValue lets it run on a
 * background thread.
 */
package app.home.presenter

import app.model.BaseResource
import app.model.MediaList
import io.reactivex.functions.Consumer

class ResponseConsumer(private val homeViewModel: HomeViewModel) :
    Consumer<BaseResource<MediaList?>> {
    override fun accept(res: BaseResource<MediaList?>?) {
        homeViewModel.playlistsState.postValue(res)
    }
}
