/*
 * Emits the stored "lastName" user data once and then completes, or signals NoSuchElementException
 * when there is no account. The Single built in LastNameSingleCallable takes this one value as its
 * result.
 */
package app.account.client

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

import java.util.NoSuchElementException

class LastNameSource(val parent: LastNameSingleCallable) : Publisher<String> {
    override fun subscribe(s: Subscriber<in String>) {
        // Demand is ignored; the value is delivered right away inside subscribe.
        s.onSubscribe(object : Subscription {
            override fun request(n: Long) {}
            override fun cancel() {}
        })
        val store = parent.store
        val account = store.findAccount()
        if (account != null) {
            val lastName = parent.store.accountManager().getUserData(account, "lastName")
            // Null or whitespace-only data becomes "", so "  " yields "".
            if (lastName == null || lastName.isBlank()) s.onNext("")
            else s.onNext(lastName.toString())
            s.onComplete()
        } else s.onError(NoSuchElementException("Account does not exist."))
    }
}
