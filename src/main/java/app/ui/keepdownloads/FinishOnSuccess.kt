/*
 * Consumes the has-downloads flag. True posts a loading state of true, which dims the window.
 * False calls finish() with keepDownloads left at its default of true.
 */
package app.ui.keepdownloads

import io.reactivex.functions.Consumer

internal class FinishOnSuccess<T>(private val viewModel: KeepDownloadsDialogViewModel) :
    Consumer<T> {
    override fun accept(t: T) {
        (t as Boolean).apply {
            if (this) viewModel.loadingState.postValue(true)
            else viewModel.finish()
        }
    }
}
