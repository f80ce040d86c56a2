/*
 * Maps the emitted list to whether it has any entries; input that is not a List fails the cast.
 */
package app.ui.keepdownloads

import io.reactivex.functions.Function

internal object NonEmptyListFilter : Function<Any, Any> {
    override fun apply(objects: Any): Any {
        return (objects as List<*>).isNotEmpty()
    }
}
