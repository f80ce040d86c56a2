/*
 * DataStore update step that returns a copy of the stored message with one JSON value added under
 * a type-qualified key.
 */
package app.cache.storage.impl

import app.DataPassingStorage
import io.reactivex.Single
import io.reactivex.functions.Function

class PutValueAction(
    private val store: StorageRepository,
    private val key: String,
    private val valueSource: Any?,
    private val serializedValue: String?) : Function<DataPassingStorage, Single<DataPassingStorage>> {
    override fun apply(dataStorage: DataPassingStorage):
            Single<DataPassingStorage> {
        val dataStorageBuilder = dataStorage.toBuilder()
        // The stored key is key plus the runtime class name, e.g. "volume" with value 3 becomes
        // "volumejava.lang.Integer".
        val internalKey = store.makeKey(key, valueSource!!::class.java)
        val value = serializedValue!!
        dataStorageBuilder.putData(internalKey, value)
        return Single.just(dataStorageBuilder.build())
    }
}
