/*
 * Reads the "loginStateId" user data and emits it once as an Int, then completes. When there is no
 * account it signals NoSuchElementException instead. The Single built in
 * LoginStateIdSingleCallable takes this value as its result.
 */
package app.account.client

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

import java.util.NoSuchElementException

class LoginStateIdSource(val parent: LoginStateIdSingleCallable) : Publisher<Int> {

    override fun subscribe(s: Subscriber<in Int>) {
        s.onSubscribe(object : Subscription {
            override fun request(n: Long) {}
            override fun cancel() {}
        })
        val store = parent.store
        val account = store.findAccount()
        if (account != null) {
            val loginStateId = parent.store.accountManager().getUserData(account, "loginStateId")
            // Null or blank data becomes 0, and "3" becomes 3. A non-numeric value makes toInt()
            // throw NumberFormatException out of subscribe rather than through onError.
            if (loginStateId == null || loginStateId.isBlank()) s.onNext(0) else s.onNext(loginStateId.toInt())
            s.onComplete()
        } else s.onError(NoSuchElementException("Account does not exist."))
    }
}
