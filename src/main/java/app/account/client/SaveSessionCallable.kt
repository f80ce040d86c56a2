/*
 * Each call wraps a new SaveSessionRunnable, whose action passes the value to store.setRefreshTime
 * when the Completable is subscribed.
 */
package app.account.client

import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableFromAction

import java.util.concurrent.Callable

class SaveSessionCallable(val store: AccountStore, val value: String) : Callable<CompletableSource> {
    @Throws(Exception::class)
    override fun call(): CompletableSource {
        return CompletableFromAction(SaveSessionRunnable(this))
    }
}
