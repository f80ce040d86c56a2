package app.main.listeners

import q.a.v.e

object ErrorLogger : e<Any> {
    /**
     * Casts to Throwable, so a non-Throwable value throws ClassCastException.
     */
    override fun accept(t: Any) {
        (t as Throwable).message
    }
}
