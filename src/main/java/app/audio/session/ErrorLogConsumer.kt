package app.audio.session

class ErrorLogConsumer<T> : q.a.v.e<T> {

    companion object {
        val instance = ErrorLogConsumer<Any>()
    }

    override fun accept(value: T & Any) {
        // The value must be a Throwable, or the cast throws ClassCastException.
        c.n.a.e.a((value as Throwable).message ?: "")
    }
}
