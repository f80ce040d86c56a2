/*
 * Error fallback that maps any Throwable to false, so a failed downloads lookup is read as having
 * no downloads.
 */
package app.ui.keepdownloads

import io.reactivex.functions.Function

internal object FalseOnError : Function<Throwable, Any> {
    override fun apply(objects: Throwable): Any {
        return false
    }
}
