/*
 * Base view model for credential forms: username and password LiveData feed a MediatorLiveData
 * validity flag, and one-shot events carry error string ids and a destination of type D to the
 * fragment. Subclasses decide which fields count and when the form is valid. They must call
 * observeFormValidity once their own fields exist, otherwise formValid stays false.
 */
package app.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.media.helpers.throttleFirst
import app.ui.actions.OneShotEvent
import app.ui.base2.BaseViewModel
import app.ui.base2.MessageListener

abstract class BaseRegisterViewModel<D>(val userManagement: AccountManager) :
    BaseViewModel<MessageListener>() {

    /**
     * Calls submitRegistration through throttleFirst on viewModelScope with 600; the argument
     * passed in is ignored.
     */
    @JvmField val throttleFirstAction: (Any?) -> Unit =
        viewModelScope.throttleFirst(600L) { _: Any? ->
            submitRegistration()
        }

    val errorMessageEvent = MutableLiveData<OneShotEvent<Int>>()
    val resultEvent = MutableLiveData<OneShotEvent<D>>()

    val errorMessage: LiveData<OneShotEvent<Int>> = errorMessageEvent
    val result: LiveData<OneShotEvent<D>> = resultEvent

    @JvmField val username = MutableLiveData("")
    @JvmField val password = MutableLiveData("")

    val formValid = MediatorLiveData<Boolean>().apply { value = false }
    @JvmField val isFormValidLiveData: LiveData<Boolean> = formValid

    protected open fun isFormValid() =
        username.value?.isNotBlank() == true && password.value?.isNotBlank() == true

    protected open fun getValidationFields(): List<LiveData<String>> = listOf(username, password)

    protected fun observeFormValidity() = getValidationFields().forEach {
        formValid.addSource(it) {
            formValid.value = isFormValid()
        }
    }

    abstract fun onLoggedIn()

    abstract fun submitRegistration()

}
