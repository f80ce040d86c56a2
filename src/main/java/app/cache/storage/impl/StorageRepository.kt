/*
 * Defaults backed by an Rx DataStore: put serializes the value to JSON with Gson and queues an
 * asynchronous update through PutValueAction.
 */
package app.cache.storage.impl

import app.DataPassingStorage
import app.cache.storage.api.Defaults
import androidx.datastore.rxjava2.RxDataStore
import com.google.gson.Gson

class StorageRepository(
    val dataPassingDataStore: RxDataStore<DataPassingStorage>,
    val gson: Gson
): Defaults {
    val dataStore = dataPassingDataStore

    /**
     * There is no separator, so the id and the class name are joined directly.
     */
    fun makeKey(id: String, type: Class<*>): String = id + type.name

    override fun put(key: String, value: Any) {
        dataStore.updateDataAsync(PutValueAction(this, key, value, gson.toJson(value)))
    }
}
