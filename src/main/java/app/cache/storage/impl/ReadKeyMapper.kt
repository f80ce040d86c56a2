package app.cache.storage.impl

import app.DataPassingStorage
import q.a.v.f

class ReadKeyMapper(private val key: String) : f<DataPassingStorage, Any?> {
    /**
     * Looks up the key as given, without the class suffix makeKey adds.
     */
    override fun apply(dataStorage: DataPassingStorage) = dataStorage.getData(key)
}
