/*
 * Passes the captured value to store.setTokenType when the Completable runs.
 */
package app.account.client

import io.reactivex.functions.Action

class SaveTokenRunnable(val task: SaveTokenCallable) : Action {

    @Throws(Exception::class)
    override fun run() {
        task.store.setTokenType(task.value)
    }
}
