/*
 * Bridges a ListenableFuture into a suspended coroutine. It is registered as the future's
 * listener, so get() runs after completion and returns without waiting.
 */
package app.ui.keepdownloads

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Resumes the continuation with the outcome of the completed future
class FutureContinuationRunner constructor(
    private val continuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<*>,
) : Runnable {
    override fun run() {
        try {
            continuation.resume(future.get())
        } catch (throwable: Throwable) {
            // Failures are unwrapped to their cause when there is one, as with an
            // ExecutionException wrapping the real error; otherwise the throwable itself is used.
            var cause: Throwable? = throwable.cause
            if (cause == null) cause = throwable
            // A cancelled future cancels the continuation instead of resuming it with an
            // exception.
            if (throwable is CancellationException) continuation.cancel(cause)
            else continuation.resumeWithException(cause)
        }
    }
}
