/*
 * Each call returns a new Single over a fresh LoginStateIdSource, so the stored login state is
 * read on every subscription.
 */
package app.account.client

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleFromPublisher

import java.util.concurrent.Callable

class LoginStateIdSingleCallable(val store: AccountStore) : Callable<SingleSource<Int>> {

    @Throws(Exception::class)
    override fun call(): SingleSource<Int> {
        return SingleFromPublisher(LoginStateIdSource(this))
    }
}
