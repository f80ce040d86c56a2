package app.album

import app.onesignal.util.AppUtils
import app.ui.actions.OneShotEvent
import com.evderen.muzikna.ui.album.AlbumFragment
import l.s.i0

class ErrorToastObserver(private val fragment: AlbumFragment) : i0<OneShotEvent<String>> {

    override fun onChanged(event: OneShotEvent<String>?) {
        // Shows nothing when the event is null or take() yields null.
        event?.take()?.let {
            AppUtils.showSnackbarWithDefaultDuration(fragment.requireContext(), it)
        }
    }

}
