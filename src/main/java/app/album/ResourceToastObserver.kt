package app.album

import app.onesignal.util.AppUtils
import app.ui.actions.OneShotEvent
import com.evderen.muzikna.ui.album.AlbumFragment
import l.s.i0

class ResourceToastObserver(private val fragment: AlbumFragment) : i0<OneShotEvent<Int>> {

    override fun onChanged(event: OneShotEvent<Int>?) {
        // Shows nothing when the event is null or take() yields null.
        event?.take()?.let {
            AppUtils.showSnackbarWithDefaults(fragment.requireContext(), it)
        }
    }

}
