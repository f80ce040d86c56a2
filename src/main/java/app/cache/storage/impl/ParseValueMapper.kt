/*
 * Decodes a stored JSON string into the requested type using the repository's Gson.
 */
package app.cache.storage.impl

import com.google.gson.internal.Primitives
import io.reactivex.functions.Function

class ParseValueMapper(
    private val store: StorageRepository,
    private val valueType: Class<out Any>):
    Function<String, Any> {
    override fun apply(data: String): Any {
        val value = store.gson.fromJson(data, valueType)
        // Primitives.wrap turns int.class into Integer, so the cast accepts the boxed value.
        return Primitives.wrap(valueType).cast(value)
    }
}
