/*
 * Throws LowStorageException when the flag is false and returns Unit otherwise, so in an Rx map a
 * false flag becomes an error signal.
 */
package sync.pipeline

import com.evderen.muzikna.helpers.LowStorageException
import io.reactivex.functions.Function

object StorageReadyCheck : Function<Boolean, Unit> {
    override fun apply(t: Boolean) {
        if (!t) throw LowStorageException()
    }
}
