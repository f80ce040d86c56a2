package app.ui.register

import android.net.Uri
import androidx.lifecycle.LiveData
import app.account.AccountManager
import app.onesignal.util.AppUtils
import app.ui.actions.OneShotEvent
import app.ui.base.BaseRegisterViewModel
import app.user.callbacks.LoginCallbacks
import com.evderen.muzikna.R
import l.s.f0
import l.s.h0
import l.s.i0
import registration.validation.ErrorType
import registration.validation.ValidationErrors

class RegisterViewModel(userManagement: AccountManager) : BaseRegisterViewModel<RegisterDestination>(userManagement), LoginCallbacks {

    private val messageEvent = h0<OneShotEvent<String>>()
    val message: LiveData<OneShotEvent<String>> = messageEvent

    val selectedImageUri = h0<Uri>()
    val email = h0("")
    val confirmPassword = h0("")

    val usernameError: f0<Int?> = f0<Int?>().apply {
        a(username, ClearingObserver(4, this))
    }
    val usernameErrorLiveData: LiveData<Int?> = usernameError

    val emailError: f0<Int?> = f0<Int?>().apply {
        a(email, ClearingObserver(0, this))
    }
    val emailErrorLiveData: LiveData<Int?> = emailError

    val passwordError: f0<Int?> = f0<Int?>().apply {
        a(password, ClearingObserver(1, this))
    }
    val passwordErrorLiveData: LiveData<Int?> = passwordError

    val confirmPasswordError: f0<Int?> = f0<Int?>().apply {
        // A password mismatch depends on both fields, so editing either one clears this error.
        a(password, ClearingObserver(2, this))
        a(confirmPassword, ClearingObserver(3,this))
    }
    val confirmPasswordErrorLiveData: LiveData<Int?> = confirmPasswordError

    private val loading = h0(false)
    val isLoading: LiveData<Boolean> = loading

    /**
     * Must stay below the email and confirmPassword declarations, because getValidationFields
     * reads them and they would still be null if this ran earlier.
     */
    init {
        observeFormValidity()
    }

    // Clears the target error whenever the observed field changes
    internal class ClearingObserver(
        val kind: Int,
        private val target: f0<Int?>
    ) :
        i0<String> {
        override fun onChanged(t: String?) {
            target.value = null
        }
    }

    override fun onLoggedIn() {
        AppUtils.postEvent(resultEvent, RegisterDestination.Finished)
    }

    /**
     * Only the first error type is shown. When errors is null or has no types, the generic unknown
     * error is shown. Loading is reset only on failure, since success leaves the screen.
     */
    override fun notifyLoginResult(success: Boolean, errors: ValidationErrors?) {
        if (success) {
            AppUtils.postEvent(resultEvent, RegisterDestination.Finished)
        } else {
            loading.value = false
            // Failure details (tag and messages)
            AppUtils.logTag(this)
            errors?.messages.toString()
            val error = errors?.errorTypes?.firstOrNull()
            if (error == null) {
                errorMessageEvent.value = OneShotEvent(R.string.error_unknown)
            } else {
                when (error) {
                    // Shows the first server message as a snackbar, or an empty string if there is
                    // none.
                    ErrorType.EMPTY_NAME, ErrorType.EMPTY_EMAIl, ErrorType.PASSWORD_CONFIRMATION -> messageEvent.value = OneShotEvent(errors?.messages?.firstOrNull() ?: "")
                    // An incorrect password is reported on the confirm-password field, not the
                    // password field.
                    ErrorType.INCORRECT_PASSWORD -> confirmPasswordError.value = R.string.error_incorrect_password
                    ErrorType.PASSWORD_DIGIT -> {
                        val msg = errors?.messages?.firstOrNull() ?: ""
                        // A "user name" message, in any letter case, goes to the snackbar instead
                        // of the password hint.
                        if (msg.equals("user name", ignoreCase = true)) {
                            messageEvent.value = OneShotEvent(msg)
                        } else passwordError.value = R.string.error_at_least_one_digit_required
                    }
                    ErrorType.PASSWORD_UPPER_CASE -> passwordError.value = R.string.error_at_least_one_uppercase_required
                    ErrorType.PASSWORD_LOWER_CASE -> passwordError.value = R.string.error_at_least_one_lowercase_required
                    ErrorType.USERNAME_ALREADY_TAKEN -> usernameError.value = R.string.error_username_already_taken
                    ErrorType.EMAIL_ALREADY_TAKEN -> emailError.value = R.string.error_email_already_taken
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * All four fields must be non-blank, and whitespace-only counts as blank.
     */
    override fun isFormValid() = super.isFormValid() && email.value?.isNotBlank() == true && confirmPassword.value?.isNotBlank() == true

    override fun getValidationFields(): List<LiveData<String>> = super.getValidationFields() + email + confirmPassword

    override fun submitRegistration() {
        // Nothing is sent while the form is invalid. A mismatch is caught here before any network
        // call, so loading stays false.
        if (formValid.value == true) {
            if (password.value != confirmPassword.value) {
                confirmPasswordError.value = R.string.repeat_password_not_match_error
            } else {
                loading.value = true
                // The callback is set before register so that the outcome reaches
                // notifyLoginResult.
                userManagement.callback = this
                // Null fields are sent as empty strings. The image is null when none was picked.
                userManagement.userNetworkManager.register(username.value ?: "", email.value ?: "", password.value ?:"", confirmPassword.value?:"", selectedImageUri.value)
            }
        }
    }
}
