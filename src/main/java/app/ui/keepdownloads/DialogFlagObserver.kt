/*
 * Makes the dialog window's dimming follow the loading flag. True adds FLAG_DIM_BEHIND and false
 * clears it. A null value, or a dialog without a window, leaves the window unchanged.
 */
package app.ui.keepdownloads

import android.view.WindowManager
import androidx.lifecycle.Observer

internal class DialogFlagObserver<T>(private val dialog: KeepDownloadsDialog) : Observer<T> {
    override fun onChanged(t: T) {
        (t as Boolean?)?.let {
            dialog.requireDialog().window?.apply {
                if (it) addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                else clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }
}
