/*
 * Marks the player's current track as favourite and shows the "added" toast, but only when the add
 * result reports SUCCESS.
 */
package app.player

import app.model.BaseResource
import app.model.ResourceStatus
import com.evderen.muzikna.R
import io.reactivex.functions.Consumer

class FavoriteAddedConsumer<T>(private val viewModel: MusicPlayerViewModel) :
    Consumer<T> {
    override fun accept(t: T) {
        // The cast checks only for BaseResource at runtime, because the type argument is erased.
        val result: BaseResource<T> = t as BaseResource<T>
        if (result.status != ResourceStatus.SUCCESS) return
        viewModel.applyFavoriteResult(true, R.string.added_to_favorites)
    }
}
