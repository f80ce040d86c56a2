/*
 * Casts each received item to Throwable; other types throw ClassCastException.
 */
package app.ui.base2

import io.reactivex.functions.Consumer

object ErrorLogConsumerAlt : Consumer<Any> {
    override fun accept(item: Any) {
        (item as Throwable).message
    }
}
