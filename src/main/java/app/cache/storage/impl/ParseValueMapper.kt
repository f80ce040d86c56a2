package app.cache.storage.impl

import c.h.a.f.a_2
import q.a.v.f

class ParseValueMapper(
    private val store: StorageRepository,
    private val valueType: Class<out Any>):
    f<String, Any> {
    override fun apply(data: String): Any? {
        val value = store.gson.g(data, valueType)
        // Class.cast throws ClassCastException when the parsed value does not match.
        return a_2.u0(valueType).cast(value)
    }
}
