/*
 * On each status change, sets the mediator to the view model's loading rule; the emitted status is
 * ignored and the rule rereads the view model's current fields.
 */
package app.connection

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.model.ResourceStatus

class LoginStateObserver(
    private val mediator: MediatorLiveData<Boolean>,
    private val viewModel: NetworkStateViewModel
) :
    Observer<ResourceStatus> {
    override fun onChanged(value: ResourceStatus) {
        mediator.value = NetworkStateViewModel.shouldShowLoading(viewModel)
    }
}
