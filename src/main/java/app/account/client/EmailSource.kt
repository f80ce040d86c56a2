/*
 * Publishes the stored "email" user data as exactly one value and then completes, or fails when no
 * account exists. SingleFromPublisher takes that value as the Single's result.
 */
package app.account.client

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

import java.util.NoSuchElementException

class EmailSource(val parent: EmailSingleCallable) : Publisher<String> {

    override fun subscribe(s: Subscriber<in String>) {
        // The subscription ignores request and cancel; the value is pushed at once, in the same
        // subscribe call.
        s.onSubscribe(object : Subscription {
            override fun request(n: Long) {}
            override fun cancel() {}
        })
        val store = parent.store
        val account = store.findAccount()
        if (account != null) {
            val email = parent.store.accountManager().getUserData(account, "email")
            // A missing or blank value becomes the empty string, so "   " yields "".
            if (email == null || email.isBlank()) s.onNext("") else s.onNext(email.toString())
            s.onComplete()
        } else s.onError(NoSuchElementException("Account does not exist."))
    }
}
