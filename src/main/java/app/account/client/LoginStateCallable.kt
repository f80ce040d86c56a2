package app.account.client

import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableFromAction
import java.util.concurrent.Callable

/**
 * The callable responsible for calling the [LoginStateSetter] that will
 * update our account with the provided information.
 */
class LoginStateCallable(val store: AccountStore, val loginStateId: Int) : Callable<CompletableSource> {
    /**
     * Returns an unstarted completable. The state is saved only when it is subscribed, once per
     * subscription.
     */
    override fun call(): CompletableSource {
        return CompletableFromAction(LoginStateSetter(this))
    }
}
