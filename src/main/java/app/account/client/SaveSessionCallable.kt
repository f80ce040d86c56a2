package app.account.client

import java.util.concurrent.Callable

/**
 * Holds the store and value that SaveSessionRunnable reads back through its task reference.
 */
class SaveSessionCallable(val store: AccountStore, val value: String) : Callable<Any> {
    @Throws(Exception::class)
    override fun call(): Any {
        return q.a.w.e.a.c_2(SaveSessionRunnable(this))
    }
}
