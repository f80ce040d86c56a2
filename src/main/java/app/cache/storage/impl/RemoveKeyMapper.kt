/*
 * DataStore update step that returns a copy of the stored message without the entry under key; if
 * the key is missing, the copy is unchanged.
 */
package app.cache.storage.impl

import app.DataPassingStorage
import io.reactivex.Single
import io.reactivex.functions.Function

class RemoveKeyMapper(private val key: String): Function<DataPassingStorage, Single<DataPassingStorage>> {
    override fun apply(dataStorage: DataPassingStorage): Single<DataPassingStorage> {
        val dataStorageBuilder = dataStorage.toBuilder()
        dataStorageBuilder.removeData(key)
        return Single.just(dataStorageBuilder.build())
    }
}
