/*
 * Clears the current track's favourite flag and shows the "removed" toast, but only when the
 * remove result reports SUCCESS.
 */
package app.player

import app.model.BaseResource
import app.model.ResourceStatus
import com.evderen.muzikna.R
import io.reactivex.functions.Consumer

class FavoriteRemovedConsumer<T>(private val viewModel: MusicPlayerViewModel) :
    Consumer<T> {
    override fun accept(t: T) {
        // The cast checks only for BaseResource at runtime, because the type argument is erased.
        val result: BaseResource<T> = t as BaseResource<T>
        if (result.status != ResourceStatus.SUCCESS) return
        viewModel.applyFavoriteResult(false, R.string.removed_from_favorites)
    }
}
