/*
 * Brings every cached subject in line with what the store's getters currently return. For each
 * field, a missing subject is created with createDefault, seeded from the getter, and an existing
 * one gets the getter's value through onNext. Both cases leave the subject holding the current
 * value, so late subscribers get it at once. Those already subscribed see it immediately. This
 * pass rebuilds what ClearCacheRunnable drops. The Save runnables also feed the same fields:
 * SaveEmailRunnable and SaveUserNameRunnable push into the subjects fed here by the crossed
 * getters.
 */
package app.account.client

import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject

class RefreshAllRunnable(val store: AccountStore) : Action {

    @Throws(Exception::class)
    override fun run() {
        // Each field is read into a local first, so the null check and the onNext act on the same
        // reference. Example: with idSubject null, the store gets
        // BehaviorSubject.createDefault(getId()). With a subject present, that subject receives
        // getId() instead, and no new instance is made.
        val idSubject = store.idSubject
        if (idSubject == null) store.idSubject = BehaviorSubject.createDefault(store.getId())
        else idSubject.onNext(store.getId())

        val emailSubject = store.emailSubject
        // emailSubject is fed store.getUserName(), matching SaveUserNameRunnable.
        if (emailSubject == null) store.emailSubject = BehaviorSubject.createDefault(store.getUserName())
        else emailSubject.onNext(store.getUserName())

        val firstNameSubject = store.firstNameSubject
        if (firstNameSubject == null) store.firstNameSubject = BehaviorSubject.createDefault(store.getFirstName())
        else firstNameSubject.onNext(store.getFirstName())

        val lastNameSubject = store.lastNameSubject
        if (lastNameSubject == null) store.lastNameSubject = BehaviorSubject.createDefault(store.getLastName())
        else lastNameSubject.onNext(store.getLastName())

        val userNameSubject = store.userNameSubject
        // userNameSubject is fed store.getEmail(), matching SaveEmailRunnable.
        if (userNameSubject == null) store.userNameSubject = BehaviorSubject.createDefault(store.getEmail())
        else userNameSubject.onNext(store.getEmail())

        val accessTokenSubject = store.accessTokenSubject
        if (accessTokenSubject == null) store.accessTokenSubject = BehaviorSubject.createDefault(store.getAccessToken())
        else accessTokenSubject.onNext(store.getAccessToken())

        val tokenTypeSubject = store.tokenTypeSubject
        if (tokenTypeSubject == null) store.tokenTypeSubject = BehaviorSubject.createDefault(store.getTokenType())
        else tokenTypeSubject.onNext(store.getTokenType())

        val refreshTokenSubject = store.refreshTokenSubject
        if (refreshTokenSubject == null) store.refreshTokenSubject = BehaviorSubject.createDefault(store.getRefreshToken())
        else refreshTokenSubject.onNext(store.getRefreshToken())

        // The refresh time follows the same pattern as the token fields. Each getter is called
        // exactly once per field, whichever branch runs.
        val refreshTimeSubject = store.refreshTimeSubject
        if (refreshTimeSubject == null) store.refreshTimeSubject = BehaviorSubject.createDefault(store.getRefreshTime())
        else refreshTimeSubject.onNext(store.getRefreshTime())

        val pictureSmallSubject = store.pictureSmallSubject
        if (pictureSmallSubject == null) store.pictureSmallSubject = BehaviorSubject.createDefault(store.getPictureSmall())
        else pictureSmallSubject.onNext(store.getPictureSmall())

        val pictureLargeSubject = store.pictureLargeSubject
        if (pictureLargeSubject == null) store.pictureLargeSubject = BehaviorSubject.createDefault(store.getPictureLarge())
        else pictureLargeSubject.onNext(store.getPictureLarge())

        val loginStateIdSubject = store.loginStateIdSubject
        // This is the only place shown that recreates loginStateIdSubject after ClearCacheRunnable
        // drops it. An existing one keeps its state while a login replaces the account (the new,
        // empty account's 0 would read as a logout to MainActivity); the login then writes its state.
        if (loginStateIdSubject == null) store.loginStateIdSubject = BehaviorSubject.createDefault(store.getLoginStateId())
    }
}
