package app.account.client

class SaveUserNameRunnable(val task: SaveUserNameCallable) : q.a.v.a_2 {

    @Throws(Exception::class)
    override fun run() {
        val value = task.value
        val store = task.store
        val account = store.requireAccount()
        // This write happens before the subject is touched, so if it throws, the subject is left
        // unchanged.
        store.accountManager().setUserData(account, "userName", value)
        val loginStateIdSaved = store.findAccount()
        // Create the subject on first use, seeded with the stored value when an account exists
        if (store.emailSubject == null) {
            if (loginStateIdSaved == null) {
                store.emailSubject = q.a.z.a_2()
            } else {
                store.emailSubject = q.a.z.a_2.v(store.userName)
            }
        }
        // The value goes to emailSubject, which RefreshAllRunnable also seeds from store.userName.
        val subject = store.emailSubject ?: throw IllegalArgumentException("Required value was null.")
        subject.h(value)
    }

}
