package app.account.client

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

import java.util.NoSuchElementException

class LastNameSource(val parent: LastNameSingleCallable) : Publisher<String> {
    override fun subscribe(s: Subscriber<in String>) {
        val store = parent.store
        val account = store.findAccount()
        if (account != null) {
            val lastName = parent.store.accountManager().getUserData(account, "lastName")
            // A null or whitespace-only last name becomes an empty string; only a missing account
            // produces NoSuchElementException.
            if (lastName == null || lastName.isBlank()) s.onNext("")
            else s.onNext(lastName.toString())
        } else s.onError(NoSuchElementException("Account does not exist."))
        s.onComplete()
    }
}
