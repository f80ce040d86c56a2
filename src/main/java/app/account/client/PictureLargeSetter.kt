package app.account.client

import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject

/**
 * The runner that saves an updated pictureLarge to our account then
 * notifies any subscribed observers of the change.
 */
class PictureLargeSetter(val callable: AccountStore.PictureLargeCallable) : Action {

    /**
     * Runs on the subscribing thread, which is io when started from savePictureLarge. Storage is
     * written first so a new subject is seeded with the saved picture.
     */
    override fun run() {
        val store = callable.store
        val pictureLarge = callable.pictureLarge

        val account = store.account
        store.accountManager.setUserData(account, "pictureLarge", pictureLarge)

        val account2 = store.accountOrNull
        store.pictureLargeSubject = if (store.pictureLargeSubject == null) {
            if (account2 == null) BehaviorSubject.create() else BehaviorSubject.createDefault(store.getPictureLarge())
        } else {
            store.pictureLargeSubject
        }
        requireNotNull(store.pictureLargeSubject).onNext(pictureLarge)
    }
}
