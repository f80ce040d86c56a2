/*
 * Records an Rx error to Crashlytics and shows its message in a snackbar using the playlist
 * fragment's context.
 */
package app.playlist

import com.evderen.muzikna.ui.playlist.PlayListFragment
import app.onesignal.util.AppUtils.showSnackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer

class ErrorConsumer(
    private val fragment: PlayListFragment
) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
        // requireContext throws if the fragment is detached; a null message gives an empty
        // snackbar.
        fragment.requireContext().showSnackbar(t.message ?: "")
    }
}
