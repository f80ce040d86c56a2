package app.account.client

import java.util.concurrent.Callable

class LoadProfileCallable(val store: AccountStore) : Callable<Any> {

    override fun call(): Any {
        // loadProfile is invoked again on every call; the chained result is returned.
        return store.loadProfile()
                .t(5)
                .b()
    }

}
