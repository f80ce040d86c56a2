package app.account.client

import io.reactivex.BackpressureStrategy
import java.util.concurrent.Callable
import org.reactivestreams.Publisher

class LoadProfileCallable(val store: AccountStore) : Callable<Publisher<Int>> {

    override fun call(): Publisher<Int> {
        // The login-state subject is read again on every call; the chained result is returned.
        return store.getLoginStateIdSubject()
                .toFlowable(BackpressureStrategy.LATEST)
                .distinctUntilChanged()
    }

}
