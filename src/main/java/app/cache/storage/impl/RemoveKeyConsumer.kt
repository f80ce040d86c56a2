package app.cache.storage.impl

import app.DataPassingStorage
import q.a.v.e

class RemoveKeyConsumer(private val store: StorageRepository, private val key: String): e<DataPassingStorage> {
    override fun accept(dataStorage: DataPassingStorage?) {
        // The argument is ignored; removal goes through RemoveKeyMapper on the store.
        store.dataStore.a(RemoveKeyMapper(key))
    }
}
