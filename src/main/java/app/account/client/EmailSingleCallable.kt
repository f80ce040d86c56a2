/*
 * Each call returns a new Single over a fresh EmailSource, so the account lookup runs on every
 * subscription rather than at call time.
 */
package app.account.client

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleFromPublisher

import java.util.concurrent.Callable

class EmailSingleCallable(val store: AccountStore) : Callable<SingleSource<String>> {

    @Throws(Exception::class)
    override fun call(): SingleSource<String> {
        return SingleFromPublisher(EmailSource(this))
    }
}
