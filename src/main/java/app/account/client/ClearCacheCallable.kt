package app.account.client

import java.util.concurrent.Callable

/**
 * Holds the store whose cached subjects ClearCacheRunnable clears.
 */
class ClearCacheCallable(val store: AccountStore) : Callable<Any> {

    @Throws(Exception::class)
    override fun call(): Any {
        return q.a.w.e.a.c_2(ClearCacheRunnable(this))
    }
}
