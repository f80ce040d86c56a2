package app.data.proto

import q.a.v.e

object ErrorLogger : e<Throwable> {
    override fun accept(t: Throwable?) {
        // A null throwable or a null message is logged as an empty string.
        c.n.a.e.a(t?.message ?: "")
    }
}
