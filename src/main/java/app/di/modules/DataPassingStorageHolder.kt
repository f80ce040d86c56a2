/*
 * Gives every Context one RxJava-backed DataStore. It reads and writes through ProtoSerializer and
 * keeps its data in the file DataPassingStorage.pb.
 */
package app.di.modules

import android.content.Context
import androidx.datastore.rxjava2.rxDataStore
import app.cache.storage.ProtoSerializer

internal interface DataPassingStorageHolder {

    companion object {

        val Context.dataPassingDataStore by rxDataStore(
            fileName = "DataPassingStorage.pb",
            serializer = ProtoSerializer,
        )
    }
}
