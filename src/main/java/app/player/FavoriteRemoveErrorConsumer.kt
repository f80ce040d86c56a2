/*
 * When removing a favourite fails, shows the generic "couldn't perform action" toast through the
 * view model's navigator.
 */
package app.player

import com.evderen.muzikna.R
import io.reactivex.functions.Consumer

class FavoriteRemoveErrorConsumer(private val viewModel: MusicPlayerViewModel) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.message
        viewModel.navigator.showToast(R.string.couldnt_perform_action)
    }
}
