package app.account.client

class SaveSessionRunnable(val task: SaveSessionCallable) : q.a.v.a_2 {
    @Throws(Exception::class)
    override fun run() {
        // The session value is stored through setRefreshTime.
        task.store.setRefreshTime(task.value)
    }
}
