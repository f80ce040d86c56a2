package app.account.client

import java.util.NoSuchElementException

class LastNameSource(val parent: LastNameSingleCallable) : x.d.a_2<String> {
    override fun a(s: x.d.b<in String>) {
        val store = parent.store
        val account = store.findAccount()
        if (account != null) {
            val lastName = parent.store.accountManager().getUserData(account, "lastName")
            // A null or whitespace-only last name becomes an empty string; only a missing account
            // produces NoSuchElementException.
            if (lastName == null || lastName.isBlank()) s.h("")
            else s.h(lastName.toString())
        } else s.b(NoSuchElementException("Account does not exist."))
        s.a()
    }
}
