package app.cache.storage.impl

import app.DataPassingStorage
import q.a.v.f
import q.a.w.e.e.j

class PutValueAction(
    private val store: StorageRepository,
    private val key: String,
    private val valueSource: Any?,
    private val serializedValue: String?) : f<DataPassingStorage, j<DataPassingStorage>> {
    override fun apply(dataStorage: DataPassingStorage):
            j<DataPassingStorage> {
        val dataStorageBuilder = dataStorage.e()
        // valueSource and serializedValue must be non-null here, or the `!!` throws
        // NullPointerException.
        val internalKey = store.makeKey(key, valueSource!!::class.java)
        val value = serializedValue!!
        // Copy the builder's instance before mutating its data map
        dataStorageBuilder.t()
        DataPassingStorage.getMutableDataMap(dataStorageBuilder.g_3).put(internalKey, value)
        // The stored key carries the value's class name from makeKey.
        return j(dataStorageBuilder.q())
    }
}
