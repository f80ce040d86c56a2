package app.account.client

class SaveFirstNameRunnable(val task: SaveFirstNameCallable) : q.a.v.a_2 {

    @Throws(Exception::class)
    override fun run() {
        val value = task.value
        val store = task.store
        val account = store.requireAccount()
        // This write happens before the subject is touched, so if it throws, the subject keeps its
        // previous value.
        store.accountManager().setUserData(account, "firstName", value)
        val loginStateIdSaved = store.findAccount()
        // Create the subject on first use, seeded with the stored value when an account exists
        if (store.firstNameSubject == null) {
            if (loginStateIdSaved == null) {
                store.firstNameSubject = q.a.z.a_2()
            } else {
                store.firstNameSubject = q.a.z.a_2.v(store.firstName)
            }
        }
        // The block above assigns the field when it is null, so this throws only if the field is
        // cleared first.
        val subject = store.firstNameSubject ?: throw IllegalArgumentException("Required value was null.")
        subject.h(value)
    }

}
