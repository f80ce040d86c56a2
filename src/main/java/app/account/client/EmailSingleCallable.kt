package app.account.client

import java.util.concurrent.Callable

/**
 * Passes itself to EmailSource, which reaches the store through this object.
 */
class EmailSingleCallable(val store: AccountStore) : Callable<Any> {

    @Throws(Exception::class)
    override fun call(): Any {
        return q.a.w.e.e.h(EmailSource(this))
    }
}
