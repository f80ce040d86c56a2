/*
 * Holds a value that take() hands out once, returning null on every later call.
 */
package app.ui.actions

class OneShotEvent<T>(val value: T) {
    var consumed: Boolean = false

    fun take(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            value
        }
    }
}
