package app.account.client

class SaveEmailRunnable(val task: SaveEmailCallable) : q.a.v.a_2 {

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
                store.userNameSubject = q.a.z.a_2()
            } else {
                store.userNameSubject = q.a.z.a_2.v(store.email)
            }
        }
        // The value goes to userNameSubject, the same subject RefreshAllRunnable seeds from
        // store.email.
        val subject = store.userNameSubject ?: throw IllegalArgumentException("Required value was null.")
        subject.h(value)
    }

}
