package app.account.client

import io.reactivex.functions.Action

class SaveLoginRunnable(val task: SaveLoginCallable) : Action {

    @Throws(Exception::class)
    override fun run() {
        // The refresh token is stored through setRefreshToken.
        task.store.setRefreshToken(task.value)
    }
}
