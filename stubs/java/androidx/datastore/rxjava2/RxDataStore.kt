// Stand-in for androidx.datastore:datastore-rxjava2, which no registry serves: the RxJava 2 face
// of a DataStore, built on the served datastore-core and kotlinx-coroutines-rx2.
package androidx.datastore.rxjava2

import androidx.datastore.core.DataStore
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.asSingle
import kotlinx.coroutines.rx2.await

class RxDataStore<T : Any> internal constructor(
    val dataStore: DataStore<T>,
    val scope: CoroutineScope
) : Disposable {

    /** Emits the stored value, then every later change. */
    fun data(): Flowable<T> = dataStore.data.asFlowable(scope.coroutineContext)

    /** Starts the update at once; the Single gives the stored result. */
    fun updateDataAsync(transform: Function<T, out Single<T>>): Single<T> =
        scope.async { dataStore.updateData { transform.apply(it).await() } }
            .asSingle(scope.coroutineContext.minusKey(Job))

    override fun dispose() = scope.cancel()

    override fun isDisposed(): Boolean = !scope.isActive
}
