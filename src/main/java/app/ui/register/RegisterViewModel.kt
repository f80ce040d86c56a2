/*
 * Registration form state: adds email, confirm-password and an optional image to the base fields,
 * checks them locally, then hands them to the account's network manager and gets the outcome
 * through notifyLoginResult. Each field has an error LiveData holding a string id; editing the
 * field clears it, while a failed result fills one error or posts a text message. Success, or a
 * LOGGED_IN state seen by the fragment, posts Finished. loading is true from the network call
 * until a failure arrives.
 */
package app.ui.register

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.account.AccountManager
import app.ui.actions.OneShotEvent
import app.ui.base.BaseRegisterViewModel
import app.user.callbacks.LoginCallbacks
import com.evderen.muzikna.R
import registration.validation.ValidationErrorType
import registration.validation.ValidationErrors

class RegisterViewModel(userManagement: AccountManager) : BaseRegisterViewModel<RegisterDestination>(userManagement), LoginCallbacks {

    private val messageEvent = MutableLiveData<OneShotEvent<String>>()
    val message: LiveData<OneShotEvent<String>> = messageEvent

    @JvmField val selectedImageUri = MutableLiveData<Uri>()
    @JvmField val email = MutableLiveData("")
    @JvmField val confirmPassword = MutableLiveData("")

    val usernameError: MediatorLiveData<Int?> = MediatorLiveData<Int?>().apply {
        addSource(username, ClearingObserver(4, this))
    }
    @JvmField val usernameErrorLiveData: LiveData<Int?> = usernameError

    val emailError: MediatorLiveData<Int?> = MediatorLiveData<Int?>().apply {
        addSource(email, ClearingObserver(0, this))
    }
    @JvmField val emailErrorLiveData: LiveData<Int?> = emailError

    val passwordError: MediatorLiveData<Int?> = MediatorLiveData<Int?>().apply {
        addSource(password, ClearingObserver(1, this))
    }
    @JvmField val passwordErrorLiveData: LiveData<Int?> = passwordError

    val confirmPasswordError: MediatorLiveData<Int?> = MediatorLiveData<Int?>().apply {
        // Cleared by edits to either password field, since a mismatch depends on both.
        addSource(password, ClearingObserver(2, this))
        addSource(confirmPassword, ClearingObserver(3,this))
    }
    @JvmField val confirmPasswordErrorLiveData: LiveData<Int?> = confirmPasswordError

    private val loading = MutableLiveData(false)
    @JvmField val isLoading: LiveData<Boolean> = loading

    init {
        // Runs after email and confirmPassword are initialised above, because getValidationFields
        // reads them; before that they would still be null.
        observeFormValidity()
    }

    // Clears the target error whenever the observed field changes
    internal class ClearingObserver(
        val kind: Int,
        private val target: MediatorLiveData<Int?>
    ) :
        Observer<String> {
        /**
         * Any new value of the source resets the error to null.
         */
        override fun onChanged(t: String) {
            target.value = null
        }
    }

    override fun onLoggedIn() {
        resultEvent.postValue(OneShotEvent(RegisterDestination.Finished))
    }

    override fun notifyLoginResult(success: Boolean, errors: ValidationErrors?) {
        // postValue lets this branch run off the main thread; the failure branch sets value
        // directly, so it must run on the main thread.
        if (success) {
            resultEvent.postValue(OneShotEvent(RegisterDestination.Finished))
        } else {
            loading.value = false
            // Failure details (tag and messages)
            javaClass.simpleName
            errors?.messages.toString()
            // Only the first error type counts; a null errors object or an empty list gives the
            // unknown-error message.
            val error = errors?.errorTypes?.firstOrNull()
            if (error == null) {
                errorMessageEvent.value = OneShotEvent(R.string.error_unknown)
            } else {
                // Types not listed leave every error untouched; only loading has changed.
                when (error) {
                    // These show the server's first message text through the fragment's snackbar,
                    // or an empty string when there is none.
                    ValidationErrorType.USERNAME_ERROR, ValidationErrorType.EMAIL_ERROR, ValidationErrorType.CONFIRM_PASSWORD_ERROR -> messageEvent.value = OneShotEvent(errors?.messages?.firstOrNull() ?: "")
                    ValidationErrorType.PASSWORD_ERROR -> confirmPasswordError.value = R.string.error_incorrect_password
                    ValidationErrorType.PASSWORD_NEED_DIGITS -> {
                        val msg = errors?.messages?.firstOrNull() ?: ""
                        // For example a first message of User Name, in any case, is shown as text;
                        // anything else becomes the digit-required error.
                        if (msg.equals("user name", ignoreCase = true)) {
                            messageEvent.value = OneShotEvent(msg)
                        } else passwordError.value = R.string.error_at_least_one_digit_required
                    }
                    ValidationErrorType.PASSWORD_NEED_UPPERCASE -> passwordError.value = R.string.error_at_least_one_uppercase_required
                    ValidationErrorType.PASSWORD_NEED_LOWERCASE -> passwordError.value = R.string.error_at_least_one_lowercase_required
                    ValidationErrorType.USERNAME_ALREADY_TAKEN -> usernameError.value = R.string.error_username_already_taken
                    ValidationErrorType.EMAIL_ALREADY_TAKEN -> emailError.value = R.string.error_email_already_taken
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * All four fields must be non-blank: with email set to two spaces the form stays invalid.
     */
    override fun isFormValid() = super.isFormValid() && email.value?.isNotBlank() == true && confirmPassword.value?.isNotBlank() == true

    /**
     * Order is username, password, email, confirmPassword; each becomes a source of formValid.
     */
    override fun getValidationFields(): List<LiveData<String>> = super.getValidationFields() + email + confirmPassword

    override fun submitRegistration() {
        if (formValid.value == true) {
            // Exact, case-sensitive match: abc against ABC sets the mismatch error and skips the
            // network call.
            if (password.value != confirmPassword.value) {
                confirmPasswordError.value = R.string.repeat_password_not_match_error
            } else {
                loading.value = true
                // The callback is set before registerUser so the result reaches notifyLoginResult;
                // null fields are sent as empty strings, while the image may stay null.
                userManagement.callback = this
                userManagement.userNetworkManager.registerUser(username.value ?: "", email.value ?: "", password.value ?:"", confirmPassword.value?:"", selectedImageUri.value)
            }
        }
    }
}
