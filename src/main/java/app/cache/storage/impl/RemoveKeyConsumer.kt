/*
 * Ignores the emitted message and asks DataStore for an asynchronous update that drops key.
 */
package app.cache.storage.impl

import app.DataPassingStorage
import io.reactivex.functions.Consumer

class RemoveKeyConsumer(private val store: StorageRepository, private val key: String): Consumer<DataPassingStorage> {
    override fun accept(dataStorage: DataPassingStorage?) {
        store.dataStore.updateDataAsync(RemoveKeyMapper(key))
    }
}
