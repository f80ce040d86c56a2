/*
 * Forwards a boolean source change to the mediator by rerunning the condition. Indices 0 and 1
 * behave alike; the index only tags which source registered it.
 */
package app.connection

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class ObserverMux(
    private val index: Int,
    private val mediator: MediatorLiveData<Boolean>,
    private val condition: () -> Boolean
) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (index) {
            0 -> mediator.value = condition()
            1 -> mediator.value = condition()
            else -> throw NullPointerException()
        }
    }
}
