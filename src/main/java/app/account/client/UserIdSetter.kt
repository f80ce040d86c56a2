package app.account.client

import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject

/**
 * The runner that updates our account with the provided userId then
 * notifies any subscribed observers of the new id.
 */
class UserIdSetter(val callable: UserIdCallable) : Action {

    /**
     * Storage is written before the subject is created, so a subject made here is seeded with the
     * new id and onNext then emits it again.
     */
    override fun run() {
        val store = callable.store
        val id = callable.userId

        val account = store.account
        store.accountManager.setUserData(account, "id", id)

        val account2 = store.accountOrNull
        store.idSubject = if (store.idSubject == null) {
            if (account2 == null) BehaviorSubject.create() else BehaviorSubject.createDefault(store.getId())
        } else {
            store.idSubject
        }
        requireNotNull(store.idSubject).onNext(id)
    }
}
