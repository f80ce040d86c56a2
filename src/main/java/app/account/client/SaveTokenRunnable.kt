package app.account.client

class SaveTokenRunnable(val task: SaveTokenCallable) : q.a.v.a_2 {

    @Throws(Exception::class)
    override fun run() {
        // The token value is stored through setTokenType.
        task.store.setTokenType(task.value)
    }
}
