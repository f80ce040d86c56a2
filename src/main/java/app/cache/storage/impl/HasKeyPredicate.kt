package app.cache.storage.impl

import app.DataPassingStorage
import q.a.v.g

class HasKeyPredicate(private val key: String): g<DataPassingStorage> {
    override fun a(dataStorage: DataPassingStorage): Boolean {
        // The key is checked as given, without the class suffix makeKey adds.
        return dataStorage.containsData(key)
    }
}
