/*
 * Cancels all WorkManager work for the host's context and turns the resulting ListenableFuture
 * into a suspending result. A future that has already finished is read at once. Otherwise a
 * listener on the direct executor resumes the coroutine when the future completes, passing on the
 * value, the underlying failure, or a cancellation.
 */
package app.download

import androidx.work.DirectExecutor
import androidx.work.Operation
import androidx.work.WorkManager
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

internal object CancelAllDownloadsCoroutine {

    internal suspend fun run(callable: BlockingDownloadStopCallable): Operation.State.SUCCESS {
        val result = WorkManager
            .getInstance(callable.host.context)
            .cancelAllWork()
            .result
        // A finished future is read directly, otherwise suspend until it completes
        if (result.isDone) {
            try {
                return result.get()
            } catch (e: ExecutionException) {
                // get() wraps failures in ExecutionException, so the cause is rethrown to hand
                // callers the original error.
                throw e.cause ?: e
            }
        }
        return suspendCancellableCoroutine { continuation ->
            result.addListener(FutureCompletionRunnable(continuation, result), DirectExecutor.INSTANCE)
        }
    }

    private class FutureCompletionRunnable<T>(
        private val continuation: CancellableContinuation<T>,
        private val future: ListenableFuture<T>,
    ) : Runnable {
       override fun run() {
            try {
                // The listener runs only after the future has completed, so get() returns at once
                // here instead of blocking.
                continuation.resume(future.get())
            } catch (throwable: Throwable) {
                val cause = throwable.cause ?: throwable
                // A cancelled future cancels the coroutine instead of failing it with an
                // exception.
                if (throwable is CancellationException) {
                    continuation.cancel(cause)
                } else {
                    continuation.resumeWithException(cause)
                }
            }

        }
    }
}
