package app.account.client

import java.util.NoSuchElementException

class EmailSource(val parent: EmailSingleCallable) : x.d.a_2<String> {

    override fun a(s: x.d.b<in String>) {
        val store = parent.store
        val account = store.findAccount()
        if (account != null) {
            val email = parent.store.accountManager().getUserData(account, "email")
            // A missing or blank stored email yields an empty string, not an error.
            if (email == null || email.isBlank()) s.h("") else s.h(email.toString())
        } else s.b(NoSuchElementException("Account does not exist."))
        s.a()
    }
}
