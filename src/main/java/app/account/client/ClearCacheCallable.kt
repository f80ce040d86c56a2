/*
 * Each call builds a new Completable around a fresh ClearCacheRunnable, so the clearing runs only
 * when that Completable is subscribed.
 */
package app.account.client

import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableFromAction

import java.util.concurrent.Callable

class ClearCacheCallable(val store: AccountStore) : Callable<CompletableSource> {

    @Throws(Exception::class)
    override fun call(): CompletableSource {
        return CompletableFromAction(ClearCacheRunnable(this))
    }
}
