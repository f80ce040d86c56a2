package app.account.client

import java.util.concurrent.Callable

/**
 * Holds the store and value that SaveTokenRunnable reads through its task reference.
 */
class SaveTokenCallable(val store: AccountStore, val value: String) : Callable<Any> {

    @Throws(Exception::class)
    override fun call(): Any {
        return q.a.w.e.a.c_2(SaveTokenRunnable(this))
    }
}
