package app.ui.base2

import app.model.BaseResource
import app.model.ResourceStatus
import app.model.Track
import app.onesignal.util.AppUtils.showSnackbar
import com.evderen.muzikna.R
import io.reactivex.functions.Consumer

class RemoveFavoriteConsumer<T>(
        private val owner: TrackListAdapter,
        private val favoriteState: Track
) : Consumer<Any> {

    /**
     * Only a successful resource unmarks the track; a refused request leaves it as it was.
     */
    override fun accept(resource: Any?) {
        @Suppress("UNCHECKED_CAST")
        val res = resource as BaseResource<T>?
        if (res?.status != ResourceStatus.SUCCESS) return
        favoriteState.setFavorite(false)
        owner.context.showSnackbar(R.string.removed_from_favorites)
    }
}
