package app.auth.login.ui

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.AccountManager
import app.user.callbacks.ProgressCallback
import app.ui.actions.OneShotEvent
import app.cache.storage.impl.AppPreferences
import app.ui.base.BaseRegisterViewModel
import app.onesignal.util.AppUtils
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.evderen.muzikna.R

class LoginViewModel(
    userManagement: AccountManager,
    val prefsManager: AppPreferences
) : BaseRegisterViewModel<LoginDestination>(userManagement), ProgressCallback {

    val loginState = MutableLiveData(LoginState.NONE)

    val newUserEvent = MutableLiveData(OneShotEvent(false))

    val forgotPasswordUrl = "https://account.example/core/account/forgotpassword"

    val callbackManager: CallbackManager

    val loginStateLive: LiveData<LoginState> = loginState

    val newUserEvents: LiveData<OneShotEvent<Boolean>> = newUserEvent

    val loginSuccess = MutableLiveData(false)

    var expireLogin = false

    init {
        val facebookCallbackManager = CallbackManager.Factory.create()
        callbackManager = facebookCallbackManager
        userManagement.facebookCallbackManager = facebookCallbackManager
        userManagement.profileTrackerLazy.value.b()
        LoginManager.getInstance().registerCallback(userManagement.facebookCallbackManager, userManagement)
        userManagement.listener = this
        observeFormValidity()
        // Tracks internet connectivity
        c.g.b.a.a.a.a_2.a(AppUtils.createHealthApiClient())
            .s(q.a.y.a_2.c_4)
            .p(q.a.t.a.a_2.a())
            .q(
                LoginResultConsumer<Boolean>(this),
                ErrorIgnoringConsumer,
                q.a.w.b.a_2.c_4,
                q.a.w.b.a_2.d
            ).let {
                AppUtils.addDisposable(it, compositeDisposable)
            }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            val oldUserId = prefsManager.sharedPreferences.getString(
                prefsManager.context.getString(R.string.key_user_id),
                ""
            )
            val currentUserId = userManagement.getAccessToken()
            val loggedNewUser = oldUserId != currentUserId
            prefsManager.editor = prefsManager.sharedPreferences.edit()
            prefsManager.editor.putBoolean(
                prefsManager.context.getString(R.string.key_new_user_logged),
                loggedNewUser
            )
            prefsManager.editor.apply()
            if (expireLogin) {
                if (loggedNewUser)
                    newUserEvent.postValue(OneShotEvent(true))
                else
                    AppUtils.postEvent(
                        resultEvent,
                        LoginDestination.ResultDestination(Activity.RESULT_OK)
                    )
            } else {
                AppUtils.postEvent(
                    resultEvent,
                    LoginDestination.CloseDestination
                )
            }
            prefsManager.editor = prefsManager.sharedPreferences.edit()
            prefsManager.editor.putString(
                prefsManager.context.getString(R.string.key_user_id),
                userManagement.getAccessToken()
            )
            prefsManager.editor.apply()
        } else {
            loginState.postValue(LoginState.NONE)
            errorMessageEvent.postValue(OneShotEvent(R.string.msg_login_faild))
        }
    }

    override fun onLoggedIn() {
        AppUtils.postEvent(
            resultEvent,
            LoginDestination.CloseDestination
        )
    }

    override fun submitRegistration() {
        if (isFormValid.value == true) {
            loginState.postValue(LoginState.LOGGING)
            val userName = userName.value.orEmpty()
            val password = password.value.orEmpty()
            userManagement.userNetworkManager.login(userName, password)
        }
    }
}
