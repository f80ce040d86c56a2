/*
 * Each call returns a new Single over a fresh LastNameSource, so the account lookup repeats on
 * every subscription rather than at call time.
 */
package app.account.client

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleFromPublisher

import java.util.concurrent.Callable

class LastNameSingleCallable(val store: AccountStore) : Callable<SingleSource<String>> {

    @Throws(Exception::class)
    override fun call(): SingleSource<String> {
        return SingleFromPublisher(LastNameSource(this))
    }
}
