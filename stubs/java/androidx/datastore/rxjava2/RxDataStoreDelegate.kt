// Stand-in for androidx.datastore:datastore-rxjava2 (see RxDataStore.kt): the `by rxDataStore(...)`
// property delegate, one store per file and process.
package androidx.datastore.rxjava2

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.rx2.asCoroutineDispatcher

/**
 * This stub takes no corruption handler and no migrations, unlike the library's rxDataStore, which
 * accepts both.
 */
fun <T : Any> rxDataStore(
    fileName: String,
    serializer: Serializer<T>,
    scheduler: Scheduler = Schedulers.io()
): ReadOnlyProperty<Context, RxDataStore<T>> = RxDataStoreDelegate(fileName, serializer, scheduler)

internal class RxDataStoreDelegate<T : Any>(
    private val fileName: String,
    private val serializer: Serializer<T>,
    private val scheduler: Scheduler
) : ReadOnlyProperty<Context, RxDataStore<T>> {

    @Volatile
    private var store: RxDataStore<T>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): RxDataStore<T> =
        store ?: synchronized(this) {
            store ?: run {
                val context = thisRef.applicationContext
                val scope = CoroutineScope(scheduler.asCoroutineDispatcher() + SupervisorJob())
                val dataStore = DataStoreFactory.create(serializer = serializer, scope = scope) {
                    context.dataStoreFile(fileName)
                }
                RxDataStore(dataStore, scope).also { store = it }
            }
        }
}
