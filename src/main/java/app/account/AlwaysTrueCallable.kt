/*
 * Provides a shared Callable whose call returns true every time.
 */
package app.account

import java.util.concurrent.Callable

class AlwaysTrueCallable<V> : Callable<Boolean> {

    companion object {
        val INSTANCE = AlwaysTrueCallable<Any>()
    }

    override fun call(): Boolean? {
        return true
    }
}
