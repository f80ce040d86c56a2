package app.ui.keepdownloads

import io.reactivex.functions.Function

internal object FalseOnError : Function<Any, Any> {
    override fun apply(objects: Any): Any {
        // Any error is treated like an empty list, so the dialog finishes.
        return false
    }
}
