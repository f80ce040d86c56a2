package app.cache.storage.impl

import app.DataPassingStorage
import app.cache.storage.api.Defaults
import c.h.d.k
import l.a.a.b

class StorageRepository(
    dataPassingDataStore: b<DataPassingStorage>,
    val gson: k
): Defaults {
    val dataStore = dataPassingDataStore

    /**
     * No separator: makeKey("lang", String::class.java) gives "langjava.lang.String".
     */
    fun makeKey(id: String, type: Class<*>): String = id + type.name
}
