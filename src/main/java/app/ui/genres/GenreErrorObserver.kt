/*
 * Rx consumer that hides the main activity's loading view whatever value arrives; if mainActivity
 * is null, nothing happens.
 */
package app.ui.genres

import com.evderen.muzikna.ui.genres.GenreFragment
import io.reactivex.functions.Consumer

internal class GenreErrorObserver<T>(private val fragment: GenreFragment) : Consumer<T> {
    override fun accept(t: T) {
        fragment.mainActivity?.hideLoadingView()
    }
}
