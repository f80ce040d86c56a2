package app.account.client

import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject

/**
 * The runner that saves lastName to our account then
 * notifies any subscribed observers of the new last name.
 */
class LastNameSetter(val callable: AccountStore.LastNameCallable) : Action {

    /**
     * Storage is written first, so a subject created here starts from the saved name. With no
     * account it starts empty and only receives this onNext.
     */
    override fun run() {
        val store = callable.store
        val lastName = callable.lastName

        val account = store.account
        store.accountManager.setUserData(account, "lastName", lastName)

        val account2 = store.accountOrNull
        store.lastNameSubject = if (store.lastNameSubject == null) {
            if (account2 == null) BehaviorSubject.create() else BehaviorSubject.createDefault(store.getLastName())
        } else {
            store.lastNameSubject
        }
        requireNotNull(store.lastNameSubject).onNext(lastName)
    }
}
