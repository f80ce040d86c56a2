/*
 * Shows error text from the view model as a snackbar; a null event, or a take that returns null,
 * shows nothing.
 */
package app.album

import app.onesignal.util.AppUtils.showSnackbar
import app.ui.actions.OneShotEvent
import com.evderen.muzikna.ui.album.AlbumFragment
import androidx.lifecycle.Observer

class ErrorToastObserver(private val fragment: AlbumFragment) : Observer<OneShotEvent<String>?> {

    override fun onChanged(event: OneShotEvent<String>?) {
        event?.take()?.let {
            fragment.requireContext().showSnackbar(it)
        }
    }

}
