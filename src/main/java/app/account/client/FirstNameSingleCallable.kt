package app.account.client

import java.util.concurrent.Callable

/**
 * Passes itself to FirstNameSource, which reaches the store through this object.
 */
class FirstNameSingleCallable(val store: AccountStore) : Callable<Any> {

    @Throws(Exception::class)
    override fun call(): Any {
        return q.a.w.e.e.h(FirstNameSource(this))
    }
}
