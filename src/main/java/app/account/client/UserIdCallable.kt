package app.account.client

import io.reactivex.internal.operators.completable.CompletableFromAction
import java.util.concurrent.Callable

/**
 * The callable responsible for calling the [UserIdSetter] that will
 * update our account with the provided userId.
 */
class UserIdCallable<V>(val store: AccountStore, val userId: String) : Callable<Any> {
    /**
     * Returns an unstarted completable; the id is stored only on subscription.
     */
    override fun call(): Any? {
        return CompletableFromAction(UserIdSetter(this))
    }
}
