/*
 * Dismisses the keep-downloads dialog and then runs its onDismissCallback when the event's take()
 * yields true. A false or null result does nothing, so the view model's initial
 * OneShotEvent(false) never closes the dialog.
 */
package app.ui.keepdownloads

import androidx.lifecycle.Observer
import app.ui.actions.OneShotEvent

internal class DialogDismissObserver<T>(private val dialog: KeepDownloadsDialog) : Observer<T> {
    override fun onChanged(t: T) {
        (t as OneShotEvent<Boolean>?)?.take()?.let {
            if (it) {
                dialog.dismiss()
                dialog.onDismissCallback?.invoke()
            }
        }
    }
}
