package app.ui.base

import androidx.lifecycle.LiveData
import app.account.AccountManager
import app.media.helpers.throttleFirst
import app.ui.actions.OneShotEvent
import app.ui.base2.BaseViewModel
import app.ui.base2.MessageListener
import l.s.f0
import l.s.h0

abstract class BaseRegisterViewModel<D>(val userManagement: AccountManager) :
    BaseViewModel<MessageListener>() {

    /**
     * Only the first of rapid repeated calls runs submitRegistration. Later calls inside the 600L
     * window are dropped.
     */
    val throttleFirstAction: (Any?) -> Unit =
        l.k.a_2.C(this).throttleFirst(600L) { _: Any? ->
            submitRegistration()
        }

    val errorMessageEvent = h0<OneShotEvent<Int>>()
    val resultEvent = h0<OneShotEvent<D>>()

    val errorMessage: LiveData<OneShotEvent<Int>> = errorMessageEvent
    val result: LiveData<OneShotEvent<D>> = resultEvent

    val username = h0("")
    val password = h0("")

    /**
     * Starts false, so submission is blocked until a field changes and triggers validation.
     */
    val formValid = f0<Boolean>().apply { value = false }
    val isFormValidLiveData: LiveData<Boolean> = formValid

    protected open fun isFormValid() =
        username.value?.isNotBlank() == true && password.value?.isNotBlank() == true

    protected open fun getValidationFields(): List<LiveData<String>> = listOf(username, password)

    protected fun observeFormValidity() = getValidationFields().forEach {
        // Every field change recomputes validity through the overridable isFormValid.
        formValid.a(it) {
            formValid.value = isFormValid()
        }
    }

    /**
     * Called when the session state becomes LOGGED_IN.
     */
    abstract fun onLoggedIn()

    abstract fun submitRegistration()

}
