/*
 * Runs an optional callback when a dialog is dismissed; a null callback does nothing.
 */
package app.media.helpers

import android.content.DialogInterface

class DialogDismissListener(private val callback: (() -> Unit)?) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        callback?.invoke()
    }
}
