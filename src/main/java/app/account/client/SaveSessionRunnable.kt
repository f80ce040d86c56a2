/*
 * Passes the captured value to store.setRefreshTime when the Completable runs.
 */
package app.account.client

import io.reactivex.functions.Action

class SaveSessionRunnable(val task: SaveSessionCallable) : Action {
    @Throws(Exception::class)
    override fun run() {
        task.store.setRefreshTime(task.value)
    }
}
