/*
 * Maps a stored message to the raw string under key, throwing when the key is absent.
 */
package app.cache.storage.impl

import app.DataPassingStorage
import io.reactivex.functions.Function

class ReadKeyMapper(private val key: String) : Function<DataPassingStorage, String> {
    override fun apply(dataStorage: DataPassingStorage) = dataStorage.getDataOrThrow(key)
}
