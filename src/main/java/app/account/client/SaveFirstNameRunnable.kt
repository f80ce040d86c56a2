/*
 * Writes the value as "firstName" user data on the account from requireAccount, then pushes it
 * into firstNameSubject so observers see the change. If firstNameSubject is missing, it is created
 * first; a store cleared by ClearCacheRunnable therefore regains it on the next save.
 */
package app.account.client

import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject

class SaveFirstNameRunnable(val task: SaveFirstNameCallable) : Action {

    @Throws(Exception::class)
    override fun run() {
        val value = task.value
        val store = task.store
        val account = store.requireAccount()
        store.accountManager().setUserData(account, "firstName", value)
        val loginStateIdSaved = store.findAccount()
        // Create the subject on first use, seeded with the stored value when an account exists
        if (store.firstNameSubject == null) {
            // With no account found, the subject starts empty via create(). Otherwise it is seeded
            // from getFirstName(), which is read after the write above, and then receives the
            // value.
            if (loginStateIdSaved == null) {
                store.firstNameSubject = BehaviorSubject.create()
            } else {
                store.firstNameSubject = BehaviorSubject.createDefault(store.getFirstName())
            }
        }
        val subject = store.firstNameSubject ?: throw IllegalArgumentException("Required value was null.")
        subject.onNext(value)
    }

}
