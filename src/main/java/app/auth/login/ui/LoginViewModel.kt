/*
 * Backs the login screen: it wires one Facebook CallbackManager into userManagement and
 * LoginManager, registers itself as userManagement's listener and mirrors connectivity into
 * loginSuccess. setLoading compares the stored user id with the current one, saves both results to
 * preferences and posts a new-user event, a RESULT_OK result or a close.
 */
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
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import com.evderen.muzikna.R

class LoginViewModel(
    userManagement: AccountManager,
    val prefsManager: AppPreferences
) : BaseRegisterViewModel<LoginDestination>(userManagement), ProgressCallback {

    val loginState = MutableLiveData(LoginState.NONE)

    /**
     * The fragment shows the keep-downloads dialog only when take() returns true.
     */
    val newUserEvent = MutableLiveData(OneShotEvent(false))

    val forgotPasswordUrl = "https://account.example/core/account/forgotpassword"

    /**
     * Shared with userManagement and LoginManager; the fragment forwards activity results to it.
     */
    val callbackManager: CallbackManager

    @JvmField val loginStateLive: LiveData<LoginState> = loginState

    val newUserEvents: LiveData<OneShotEvent<Boolean>> = newUserEvent

    /**
     * Holds the latest value of the connectivity stream set up in init.
     */
    @JvmField val loginSuccess = MutableLiveData(false)

    var expireLogin = false

    init {
        val facebookCallbackManager = CallbackManager.Factory.create()
        callbackManager = facebookCallbackManager
        userManagement.facebookCallbackManager = facebookCallbackManager
        userManagement.profileTrackerLazy.value.startTracking()
        // userManagement is registered as the FacebookCallback, so Facebook results reach it
        // through this manager.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, userManagement)
        userManagement.listener = this
        observeFormValidity()
        // Tracks internet connectivity
        ReactiveNetwork.observeInternetConnectivity(AppUtils.createHealthCheckSettings())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LoginResultConsumer<Boolean>(this),
                ErrorIgnoringConsumer,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            ).let {
                // The subscription is kept in disposables; errors go to ErrorIgnoringConsumer, and
                // an Rx error ends the stream.
                it.addTo(disposables)
            }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            val oldUserId = prefsManager.preferences.getString(
                prefsManager.context.getString(R.string.key_user_id),
                ""
            )
            val currentUserId = userManagement.getValidScheme()?.getId().orEmpty()
            // Example: stored id a1 and current id b2 give true, so with expireLogin the new-user
            // dialog shows; matching ids post RESULT_OK instead.
            val loggedNewUser = oldUserId != currentUserId
            // A fresh editor is taken for each batch, and apply writes asynchronously.
            prefsManager.editor = prefsManager.preferences.edit()
            prefsManager.editor.putBoolean(
                prefsManager.context.getString(R.string.key_new_user_logged),
                loggedNewUser
            )
            prefsManager.editor.apply()
            if (expireLogin) {
                if (loggedNewUser)
                    newUserEvent.postValue(OneShotEvent(true))
                else
                    resultEvent.postValue(OneShotEvent(
                        LoginDestination.ResultDestination(Activity.RESULT_OK)
                    ))
            } else {
                // Without expireLogin every successful login closes, whether or not the user
                // changed.
                resultEvent.postValue(OneShotEvent(
                    LoginDestination.CloseDestination
                ))
            }
            // Saved only after the comparison, so the next login compares against this user.
            prefsManager.editor = prefsManager.preferences.edit()
            prefsManager.editor.putString(
                prefsManager.context.getString(R.string.key_user_id),
                currentUserId
            )
            prefsManager.editor.apply()
        } else {
            loginState.postValue(LoginState.NONE)
            errorMessageEvent.postValue(OneShotEvent(R.string.msg_login_faild))
        }
    }

    override fun onLoggedIn() {
        resultEvent.postValue(OneShotEvent(
            LoginDestination.CloseDestination
        ))
    }

    override fun submitRegistration() {
        // A null or false formValid does nothing; otherwise username and password, empty when
        // null, are sent.
        if (formValid.value == true) {
            loginState.postValue(LoginState.LOGGING)
            val userName = username.value.orEmpty()
            val password = password.value.orEmpty()
            userManagement.userNetworkManager.loginWithFacebook(userName, password)
        }
    }
}
