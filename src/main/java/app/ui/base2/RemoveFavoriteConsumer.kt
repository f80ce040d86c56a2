package app.ui.base2

import app.model.BaseResource
import app.model.Track
import app.onesignal.util.AppUtils.showSnackbar
import com.evderen.muzikna.R
import io.reactivex.functions.Consumer

class RemoveFavoriteConsumer<T>(
        private val owner: TrackListAdapter,
        private val favoriteState: Track
) : Consumer<Any> {

    /**
     * Any emitted item counts as success; the resource contents are never inspected before
     * unmarking the track.
     */
    override fun accept(resource: Any?) {
        @Suppress("UNCHECKED_CAST")
        val res = resource as BaseResource<T>?
        favoriteState.setFavorite(false)
        owner.context.showSnackbar(R.string.removed_from_favorites)
    }
}
