/*
 * Clears the loading state once a resource leaves LOADING. On ERROR it also calls onLoadError,
 * which sets the error flag and hides the footer.
 */
package app.ui.base2

import app.model.BaseResource
import app.model.ResourceStatus
import androidx.lifecycle.Observer

class LoadingObserver(private val fragment: BaseListFragment<*, *, *, *, *>) : Observer<Any> {
    override fun onChanged(it: Any) {
        if ((it as BaseResource<*>).status != ResourceStatus.LOADING) {
            fragment.loadingAdapter.hide()
            fragment.loadingSubject.onNext(false)
            if (it.status == ResourceStatus.ERROR) fragment.onLoadError()
        }
    }
}
