package app.account.client

class SaveAccessTokenRunnable(val task: SaveAccessTokenCallable) : q.a.v.a_2 {

    @Throws(Exception::class)
    override fun run() {
        // This persists through setAccessToken; no subject is updated directly here.
        task.store.setAccessToken(task.value)
    }
}
