package app.account.client

import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject

class SaveUserNameRunnable(val task: SaveUserNameCallable) : Action {

    @Throws(Exception::class)
    override fun run() {
        val value = task.value
        val store = task.store
        val account = store.requireAccount()
        // This write happens before the subject is touched, so if it throws, the subject is left
        // unchanged.
        store.accountManager().setUserData(account, "userName", value)
        val loginStateIdSaved = store.findAccount()
        // Create the subject on first use, seeded with the stored value when an account exists
        if (store.emailSubject == null) {
            if (loginStateIdSaved == null) {
                store.emailSubject = BehaviorSubject.create()
            } else {
                store.emailSubject = BehaviorSubject.createDefault(store.getUserName())
            }
        }
        // The value goes to emailSubject, which RefreshAllRunnable also seeds from store.getUserName().
        val subject = store.emailSubject ?: throw IllegalArgumentException("Required value was null.")
        subject.onNext(value)
    }

}
