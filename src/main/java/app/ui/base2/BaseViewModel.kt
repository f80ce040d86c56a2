/*
 * Base for view models that run RxJava requests on the io scheduler and deliver results on the
 * main thread, either into a LiveData of BaseResource or through callbacks. Every subscription
 * joins one CompositeDisposable, and onCleared disposes it, so no results arrive after clearing.
 * Each request start also posts a closure to actionEvents that repeats the same call. The
 * navigator is held weakly, so it must be set before it is read.
 */
package app.ui.base2

import androidx.lifecycle.ViewModel
import app.model.BaseResource
import app.model.ResourceStatus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlin.reflect.KFunction1
import androidx.lifecycle.MutableLiveData

abstract class BaseViewModel<N : MessageListener> : ViewModel() {

    private var navigatorRef: WeakReference<N>? = null
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the latest request as a closure; invoking it subscribes the same request again and
     * posts a new closure.
     */
    @JvmField val actionEvents = MutableLiveData<() -> Unit>()

    /**
     * used to add disposables to [disposables].
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * starts a new [Observable] and consumes results into a live data holder of type [BaseResource].
     *
     */
    fun <T> fetchWithLoading(
            request: Observable<BaseResource<T>>,
            consumerObject: MutableLiveData<BaseResource<T>>
    ) {
        // LOADING is posted before subscribing, so observers see it ahead of any result or error.
        consumerObject.postValue(BaseResource<T>(ResourceStatus.LOADING, null, null))
        val disposable = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                ForwardingConsumer(consumerObject) ,
                Consumer<Throwable> { e ->
                    javaClass.name
                    // A failure becomes an ERROR resource with no data, carrying only the
                    // exception message.
                    consumerObject.postValue(BaseResource<T>(ResourceStatus.ERROR, null, e.message))
                },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
        )
        addDisposable(disposable)
        actionEvents.postValue { this.fetchWithLoading(request, consumerObject) }
    }

    /**
     * starts a new [Observable] and consumes results via given callbacks.
     * no loading event will be emitted into any live data holder.
     */
    fun <T> executeRequest(
            request: Observable<T>,
            onSuccess: (T) -> Unit,
            onError: (Throwable) -> Unit,
            onStart: () -> Unit = {}
    ) {
        // Runs on the calling thread before subscription.
        onStart.invoke()
        val disposable = request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        FunctionConsumer(onSuccess),
                        FunctionConsumer(onError),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer())
        addDisposable(disposable)
        actionEvents.postValue { executeRequest(request, onSuccess, onError, onStart) }
    }

    override fun onCleared() {
        // After disposal, any disposable added later is disposed at once.
        disposables.dispose()
        super.onCleared()
    }

    var navigator: N
        get() {
        // Throws if the navigator was never set or the navigator has already been collected.
        return navigatorRef!!.get()!!
    }
        set(navigator) {
        navigatorRef = WeakReference(navigator)
    }

    class ForwardingConsumer<T>(
            private val liveData: MutableLiveData<BaseResource<T>>
    ) : Consumer<Any> {
        /**
         * Each item is cast to BaseResource and posted unchanged; another type throws
         * ClassCastException.
         */
        override fun accept(o: Any) {
            @Suppress("UNCHECKED_CAST")
            val r = o as BaseResource<T>
            liveData.postValue(r)
        }
    }


}
