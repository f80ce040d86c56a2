/*
 * Loads one resource stream into resultLiveData and forwards item clicks from bound cards to the
 * navigator. load first posts LOADING with any data already held, then runs the observable through
 * executeRequest. A list result either fills an empty holder or swaps the items of the list
 * already held. An error keeps the shown data along with its message. On completion, a holder that
 * still has no data is posted as LOADING.
 */
package app.ui.media

import androidx.databinding.ViewDataBinding
import app.api.ItemBindingListener
import app.api.ResultList
import app.artist.sections.ItemListener
import app.cache.auth.MusicApiClient
import app.model.BaseResource
import app.model.ResourceStatus
import app.model.base.MediaEntity
import app.ui.base2.BaseViewModel
import io.reactivex.Observable
import androidx.lifecycle.MutableLiveData

open class ResourceViewModel<T>(var dataManager: MusicApiClient) : BaseViewModel<ItemListener>() {
    /**
     * Holds the latest status, data and message; every update uses postValue, so it may be posted
     * from a background thread.
     */
    @JvmField val resultLiveData = MutableLiveData<BaseResource<T>>()
    /**
     * Hands a card's item, binding and list identifier to the navigator's onItemClicked.
     */
    val itemListener: ItemBindingListener = object : ItemBindingListener {
        override fun bind(item: MediaEntity, itemBinding: ViewDataBinding, listIdentifier: String) {
            navigator.onItemClicked(item, itemBinding, listIdentifier)
        }
    }

    fun load(observable: Observable<BaseResource<T>>) {
        // Carries the current data into the LOADING state so what is already shown is not blanked.
        val data = resultLiveData.value?.data
        resultLiveData.postValue(BaseResource(ResourceStatus.LOADING, data, null))
        executeRequest(observable, { event: BaseResource<T> ->
            if (event.data is ResultList<*>) {
                if (resultLiveData.value?.data == null) {
                    // With nothing held yet, the whole event becomes the holder.
                    resultLiveData.postValue(event)
                } else {
                    (resultLiveData.value?.data as ResultList<Any?>).setItems((event.data as ResultList<*>).getItems() as ArrayList<Any?>)
                    // Status is set on the held resource directly, then that same object is posted
                    // again to notify observers.
                    resultLiveData.value?.status = ResourceStatus.SUCCESS
                    resultLiveData.postValue(resultLiveData.value)
                }
            } else if (event.status == ResourceStatus.ERROR) {
                // A refused request keeps the data shown, as a failed one does below.
                resultLiveData.postValue(BaseResource(ResourceStatus.ERROR, resultLiveData.value?.data, event.message))
            } else {
                // Non-list data with a non-error status is posted as received.
                resultLiveData.postValue(event)
            }
        }, { throwable: Throwable ->
            resultLiveData.postValue(BaseResource(ResourceStatus.ERROR, resultLiveData.value?.data, throwable.message))
        }, {
            // If completion arrives and no data has been held, the holder stays in LOADING rather
            // than becoming an empty result.
            if (resultLiveData.value?.data == null) {
                resultLiveData.postValue(BaseResource(ResourceStatus.LOADING, null, null))
            }
        })
    }
}
