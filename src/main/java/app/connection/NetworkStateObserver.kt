/*
 * On each boolean change, recomputes the view model's loading rule into the mediator; the emitted
 * boolean is unused because the rule reads current fields.
 */
package app.connection

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class NetworkStateObserver(
    private val mediator: MediatorLiveData<Boolean>,
    private val viewModel: NetworkStateViewModel
) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        mediator.value = NetworkStateViewModel.shouldShowLoading(viewModel)
    }
}
