package app.account.client

class RefreshAllRunnable(val store: AccountStore) : q.a.v.a_2 {

    @Throws(Exception::class)
    override fun run() {
        // Every field follows one rule: a null subject is created from the current store value,
        // and an existing one is given that value. After a run, every subject field is assigned.
        // Unlike the save runnables, this never checks for an account before reading store values.
        val idSubject = store.idSubject
        if (idSubject == null) store.idSubject = q.a.z.a_2.v(store.id)
        else idSubject.h(store.id)

        val emailSubject = store.emailSubject
        // emailSubject is fed store.userName, matching SaveUserNameRunnable.
        if (emailSubject == null) store.emailSubject = q.a.z.a_2.v(store.userName)
        else emailSubject.h(store.userName)

        val firstNameSubject = store.firstNameSubject
        if (firstNameSubject == null) store.firstNameSubject = q.a.z.a_2.v(store.firstName)
        else firstNameSubject.h(store.firstName)

        val lastNameSubject = store.lastNameSubject
        if (lastNameSubject == null) store.lastNameSubject = q.a.z.a_2.v(store.lastName)
        else lastNameSubject.h(store.lastName)

        val userNameSubject = store.userNameSubject
        // userNameSubject is fed store.email, matching SaveEmailRunnable.
        if (userNameSubject == null) store.userNameSubject = q.a.z.a_2.v(store.email)
        else userNameSubject.h(store.email)

        val accessTokenSubject = store.accessTokenSubject
        if (accessTokenSubject == null) store.accessTokenSubject = q.a.z.a_2.v(store.accessToken)
        else accessTokenSubject.h(store.accessToken)

        val tokenTypeSubject = store.tokenTypeSubject
        if (tokenTypeSubject == null) store.tokenTypeSubject = q.a.z.a_2.v(store.tokenType)
        else tokenTypeSubject.h(store.tokenType)

        val refreshTokenSubject = store.refreshTokenSubject
        if (refreshTokenSubject == null) store.refreshTokenSubject = q.a.z.a_2.v(store.refreshToken)
        else refreshTokenSubject.h(store.refreshToken)

        val refreshTimeSubject = store.refreshTimeSubject
        if (refreshTimeSubject == null) store.refreshTimeSubject = q.a.z.a_2.v(store.refreshTime)
        else refreshTimeSubject.h(store.refreshTime)

        val pictureSmallSubject = store.pictureSmallSubject
        if (pictureSmallSubject == null) store.pictureSmallSubject = q.a.z.a_2.v(store.pictureSmall)
        else pictureSmallSubject.h(store.pictureSmall)

        val pictureLargeSubject = store.pictureLargeSubject
        if (pictureLargeSubject == null) store.pictureLargeSubject = q.a.z.a_2.v(store.pictureLarge)
        else pictureLargeSubject.h(store.pictureLarge)

        val loginStateIdSubject = store.loginStateIdSubject
        // This is the only place shown that recreates loginStateIdSubject after ClearCacheRunnable
        // drops it.
        if (loginStateIdSubject == null) store.loginStateIdSubject = q.a.z.a_2.v(store.loginStateId)
        else loginStateIdSubject.h(store.loginStateId)
    }
}
