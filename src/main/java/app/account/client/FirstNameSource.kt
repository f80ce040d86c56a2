package app.account.client

import java.util.NoSuchElementException

class FirstNameSource(val parent: FirstNameSingleCallable) : x.d.a_2<String> {

    override fun a(s: x.d.b<in String>) {

        val store = parent.store
        val account = store.findAccount()
        if (account != null) {
            val firstName = parent.store.accountManager().getUserData(account, "firstName")
            // A null or whitespace-only first name becomes an empty string; only a missing account
            // produces NoSuchElementException.
            if (firstName == null || firstName.isBlank()) s.h("")
            else s.h(firstName.toString())
        } else s.b(NoSuchElementException("Account does not exist."))
        s.a()
    }
}
