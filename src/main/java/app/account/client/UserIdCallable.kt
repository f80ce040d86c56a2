package app.account.client

import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableFromAction
import java.util.concurrent.Callable

/**
 * The callable responsible for calling the [UserIdSetter] that will
 * update our account with the provided userId.
 */
class UserIdCallable(val store: AccountStore, val userId: String) : Callable<CompletableSource> {
    /**
     * Returns an unstarted completable; the id is stored only on subscription.
     */
    override fun call(): CompletableSource {
        return CompletableFromAction(UserIdSetter(this))
    }
}
