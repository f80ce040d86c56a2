package app.account.client

import io.reactivex.functions.Action

/**
 * The runner that saves an updated login state id to our account then notifies
 * any subscribed observers of the change.
 */
class LoginStateSetter(val callable: LoginStateCallable) : Action {

    override fun run() {
        val store = callable.store
        val userStateId = callable.loginStateId

        val account = store.account
        // Stored as a decimal string that getLoginStateId parses back. It is written before the
        // subject is created, so any seed matches this id.
        store.accountManager.setUserData(account, "loginStateId", userStateId.toString())
        store.getLoginStateIdSubject().onNext(userStateId)
    }
}
