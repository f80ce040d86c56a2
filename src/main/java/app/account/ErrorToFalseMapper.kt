/*
 * Maps any Throwable to false, so an error can become a false result.
 */
package app.account

import io.reactivex.functions.Function

class ErrorToFalseMapper<T, R> : Function<Throwable, Boolean> {

    companion object {
        val INSTANCE = ErrorToFalseMapper<Any, Any>()
    }

    override fun apply(throwable: Throwable) = false
}
