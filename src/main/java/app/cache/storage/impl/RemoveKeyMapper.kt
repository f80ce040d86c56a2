package app.cache.storage.impl

import app.DataPassingStorage
import q.a.v.f
import q.a.w.e.e.j

class RemoveKeyMapper(private val key: String): f<DataPassingStorage, j<DataPassingStorage>> {
    override fun apply(dataStorage: DataPassingStorage): j<DataPassingStorage> {
        val dataStorageBuilder = dataStorage.e()
        // Copy the builder's instance before mutating its data map
        dataStorageBuilder.t()
        // Removing an absent key leaves the map unchanged.
        DataPassingStorage.getMutableDataMap(dataStorageBuilder.g_3).remove(key)
        return j(dataStorageBuilder.q())
    }
}
