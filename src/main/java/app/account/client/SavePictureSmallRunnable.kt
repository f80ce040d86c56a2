/*
 * Stores the value as "pictureSmall" user data for the account from requireAccount, then emits it
 * on pictureSmallSubject. If that subject was dropped or never made, it is created here first, so
 * a save after ClearCacheRunnable still reaches new subscribers.
 */
package app.account.client

import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject

class SavePictureSmallRunnable(val task: SavePictureSmallCallable) : Action {

    @Throws(Exception::class)
    override fun run() {
        val value = task.value
        val store = task.store
        val account = store.requireAccount()
        store.accountManager().setUserData(account, "pictureSmall", value)
        val loginStateIdSaved = store.findAccount()
        // Create the subject on first use, seeded with the stored value when an account exists
        if (store.pictureSmallSubject == null) {
            // Without an account the subject is made empty with create(). Otherwise it is seeded
            // from getPictureSmall(), read after the write above, before the value is pushed.
            if (loginStateIdSaved == null) {
                store.pictureSmallSubject = BehaviorSubject.create()
            } else {
                store.pictureSmallSubject = BehaviorSubject.createDefault(store.getPictureSmall())
            }
        }
        val subject = store.pictureSmallSubject ?: throw IllegalArgumentException("Required value was null.")
        subject.onNext(value)
    }

}
