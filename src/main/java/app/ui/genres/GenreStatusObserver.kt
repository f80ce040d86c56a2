/*
 * LiveData observer for one-shot events. When take() yields true, it starts the genre fragment's
 * postponed enter transition and clears the header, lists and details loaded flags. A false or
 * null take() result changes nothing.
 */
package app.ui.genres

import androidx.lifecycle.Observer
import app.ui.actions.OneShotEvent
import com.evderen.muzikna.ui.genres.GenreFragment

internal class GenreStatusObserver<T : Any>(private val fragment: GenreFragment) : Observer<T> {
    override fun onChanged(t: T) {
        if ((t as OneShotEvent<*>).take() == true) {
            fragment.startPostponedEnterTransition()
            fragment.viewModel.apply {
                headerLoaded = false
                listsLoaded = false
                detailsLoaded = false
            }
        }
    }
}
