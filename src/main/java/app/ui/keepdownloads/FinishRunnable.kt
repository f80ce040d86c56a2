/*
 * Rx action that finishes the dialog's view model with keepDownloads false, which skips cancelling
 * the sync work.
 */
package app.ui.keepdownloads

import io.reactivex.functions.Action

internal class FinishRunnable internal constructor(private val viewModel: KeepDownloadsDialogViewModel) :
    Action {
    override fun run() {
        viewModel.finish(false)
    }
}
