/*
 * Rx predicate that passes a stored DataPassingStorage only when its data map contains the given
 * key.
 */
package app.cache.storage.impl

import app.DataPassingStorage
import io.reactivex.functions.Predicate

class HasKeyPredicate(private val key: String): Predicate<DataPassingStorage> {
    override fun test(dataStorage: DataPassingStorage): Boolean {
        return dataStorage.containsData(key)
    }
}
