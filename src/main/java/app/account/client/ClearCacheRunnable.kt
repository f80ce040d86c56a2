/*
 * Drops every cached subject on the store by setting all twelve subject fields to null. It writes
 * nothing to the account manager, so stored user data survives. The subjects come back later,
 * either through RefreshAllRunnable or through the Save runnables, which create a subject on first
 * use. Subscribers to a dropped subject are not completed, so they receive no values pushed
 * afterwards.
 */
package app.account.client

import io.reactivex.functions.Action

class ClearCacheRunnable(val task: ClearCacheCallable) : Action {

    @Throws(Exception::class)
    override fun run() {

        val store = task.store
        // Each field is cleared on its own, so the result is the same whichever subjects existed
        // before; clearing an already empty store changes nothing.
        if (store.idSubject != null) {
            store.idSubject = null
        }
        if (store.emailSubject != null) {
            store.emailSubject = null
        }
        if (store.firstNameSubject != null) {
            store.firstNameSubject = null
        }
        if (store.lastNameSubject != null) {
            store.lastNameSubject = null
        }
        if (store.userNameSubject != null) {
            store.userNameSubject = null
        }
        if (store.accessTokenSubject != null) {
            store.accessTokenSubject = null
        }
        if (store.tokenTypeSubject != null) {
            store.tokenTypeSubject = null
        }
        if (store.refreshTokenSubject != null) {
            store.refreshTokenSubject = null
        }
        if (store.refreshTimeSubject != null) {
            store.refreshTimeSubject = null
        }
        if (store.pictureSmallSubject != null) {
            store.pictureSmallSubject = null
        }
        if (store.pictureLargeSubject != null) {
            store.pictureLargeSubject = null
        }
        if (store.loginStateIdSubject != null) {
            store.loginStateIdSubject = null
        }
    }

}
