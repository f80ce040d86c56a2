package app.account.client

class SaveLoginRunnable(val task: SaveLoginCallable) : q.a.v.a_2 {

    @Throws(Exception::class)
    override fun run() {
        // The login value is stored through setRefreshToken.
        task.store.setRefreshToken(task.value)
    }
}
