/*
 * Whenever the observed status changes, reruns the supplied condition and stores its result in the
 * mediator, ignoring the status value itself.
 */
package app.connection

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.model.ResourceStatus

class ConditionObserver(
    private val mediator: MediatorLiveData<Boolean>,
    private val condition: () -> Boolean
) :
    Observer<ResourceStatus> {
    override fun onChanged(value: ResourceStatus) {
        mediator.value = condition()
    }
}
