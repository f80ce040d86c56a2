package app.account.client

import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject

class SaveEmailRunnable(val task: SaveEmailCallable) : Action {

    @Throws(Exception::class)
    override fun run() {
        val value = task.value
        val store = task.store
        val account = store.requireAccount()
        // This write happens before the subject is touched, so if it throws, the subject is left
        // unchanged.
        store.accountManager().setUserData(account, "email", value)
        val loginStateIdSaved = store.findAccount()
        // Create the subject on first use, seeded with the stored value when an account exists
        if (store.userNameSubject == null) {
            if (loginStateIdSaved == null) {
                store.userNameSubject = BehaviorSubject.create()
            } else {
                store.userNameSubject = BehaviorSubject.createDefault(store.getEmail())
            }
        }
        // The value goes to userNameSubject, the same subject RefreshAllRunnable seeds from
        // store.getEmail().
        val subject = store.userNameSubject ?: throw IllegalArgumentException("Required value was null.")
        subject.onNext(value)
    }

}
