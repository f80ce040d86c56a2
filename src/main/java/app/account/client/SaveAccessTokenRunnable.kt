/*
 * Hands the captured value to store.setAccessToken when the Completable runs.
 */
package app.account.client

import io.reactivex.functions.Action

class SaveAccessTokenRunnable(val task: SaveAccessTokenCallable) : Action {

    @Throws(Exception::class)
    override fun run() {
        task.store.setAccessToken(task.value)
    }
}
