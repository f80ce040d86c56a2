/*
 * Emits the stored "firstName" user data once and completes, or signals NoSuchElementException
 * when findAccount returns null. The Single built in FirstNameSingleCallable takes this one value
 * as its result.
 */
package app.account.client

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

import java.util.NoSuchElementException

class FirstNameSource(val parent: FirstNameSingleCallable) : Publisher<String> {

    override fun subscribe(s: Subscriber<in String>) {
        // Request and cancel are no-ops, because the single value is sent at once within
        // subscribe.
        s.onSubscribe(object : Subscription {
            override fun request(n: Long) {}
            override fun cancel() {}
        })

        val store = parent.store
        val account = store.findAccount()
        if (account != null) {
            val firstName = parent.store.accountManager().getUserData(account, "firstName")
            // Null or blank data maps to "", so subscribers never see null.
            if (firstName == null || firstName.isBlank()) s.onNext("")
            else s.onNext(firstName.toString())
            s.onComplete()
        } else s.onError(NoSuchElementException("Account does not exist."))
    }
}
