package app.account.client

import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableFromAction

import java.util.concurrent.Callable

/**
 * Holds the store and value that SaveFirstNameRunnable reads through its task reference.
 */
class SaveFirstNameCallable(val store: AccountStore, val value: String) : Callable<CompletableSource> {

    @Throws(Exception::class)
    override fun call(): CompletableSource {
        return CompletableFromAction(SaveFirstNameRunnable(this))
    }
}
