package app.account.client

import java.util.NoSuchElementException

class LoginStateIdSource(val parent: LoginStateIdSingleCallable) : x.d.a_2<Int> {

    override fun a(s: x.d.b<in Int>) {
        val store = parent.store
        val account = store.findAccount()
        if (account != null) {
            val loginStateId = parent.store.accountManager().getUserData(account, "loginStateId")
            // Missing or blank data counts as 0. Non-numeric text makes toInt throw
            // NumberFormatException out of this method.
            if (loginStateId == null || loginStateId.isBlank()) s.h(0) else s.h(loginStateId.toInt())
        } else s.b(NoSuchElementException("Account does not exist."))
        s.a()
    }
}
