/*
 * Holds the dialog's loading flag and a one-shot dismiss event. finish() with keepDownloads true,
 * the default, cancels all download sync work and waits for that cancellation to complete before
 * posting OneShotEvent(true), which DialogDismissObserver uses to close the dialog. With false,
 * the event is posted straight away.
 */
package app.ui.keepdownloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.DirectExecutor
import app.data.dao.DownloadDao
import app.download.DownloadHelper
import app.sync.scheduler.DownloadSync
import app.ui.actions.OneShotEvent
import app.ui.base2.BaseViewModel
import app.ui.base2.MessageListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.ExecutionException

class KeepDownloadsDialogViewModel constructor(
    val downloadsDao: DownloadDao,
    @JvmField val downloadController: DownloadHelper,
    private val syncWorkManager: DownloadSync,
): BaseViewModel<MessageListener>() {

    @JvmField val loadingState = MutableLiveData(false)
    /**
     * The same object as loadingState, exposed read-only for observers such as DialogFlagObserver.
     */
    @JvmField val isLoading = loadingState as LiveData<Boolean>

    /**
     * Starts as OneShotEvent(false), so the first delivery to an observer does not dismiss the
     * dialog.
     */
    private val mutableEvent: MutableLiveData<OneShotEvent<Boolean>> = MutableLiveData(OneShotEvent(false))
    val event: LiveData<OneShotEvent<Boolean>> = mutableEvent

    fun finish(keepDownloads: Boolean = true) {
        viewModelScope.launch {
            if (keepDownloads) {
                val result = syncWorkManager
                    .cancelAll()
                    .result
                // Wait for the cancellation to complete before signalling the dialog
                if (result.isDone) {
                    // An already finished result is read without blocking; an ExecutionException
                    // is rethrown as its cause, so the event below is not posted.
                    try {
                        result.get()
                    } catch (e: ExecutionException) {
                        throw e.cause ?: e
                    }
                } else {
                    // Otherwise the coroutine suspends until the listener runs on the completing
                    // thread, via DirectExecutor.
                    suspendCancellableCoroutine<Any?> { continuation ->
                        result.addListener(FutureContinuationRunner(continuation, result), DirectExecutor.INSTANCE)
                    }
                }
            }
            // postValue allows the event to be delivered whichever thread resumes this coroutine.
            mutableEvent.postValue(OneShotEvent(true))
        }
    }
}
