package app.media.helpers

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThrottleFirstAction(
        private val scope: CoroutineScope,
        private val jobRef: Ref.ObjectRef<Job?>,
        private val action: (Any?) -> Unit,
        private val delayMillis: Long
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // Events that arrive while the job runs, including its delay, are dropped rather than
        // queued. At most one runs per action time plus delayMillis.
        if (jobRef.element == null || jobRef.element?.isCompleted == true) {
            jobRef.element = scope.launch {
                action(event)
                delay(delayMillis)
            }
        }
    }
}

/**
 * Returns an action that runs [action] for the first call and drops calls until it and [delayMillis] have passed.
 */
fun CoroutineScope.throttleFirst(delayMillis: Long, action: (Any?) -> Unit): (Any?) -> Unit =
        ThrottleFirstAction(this, Ref.ObjectRef(), action, delayMillis)
