/*
 * Holds the router's LiveData and runs user start-up. loadUser fetches the profile, then
 * OnUserFetchedRef and UserFetchConsumer pick the destination. Any failure records the error,
 * shows loading and starts a ten second countdown that calls loadUser again, so the cycle repeats
 * for as long as loading keeps failing.
 */
package app.startup.router

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.UserProfile
import app.cache.auth.MusicApiClient
import app.ui.actions.OneShotEvent
import app.account.AccountManager
import app.network.ip.IpChecker
import app.ui.base2.BaseViewModel
import app.ui.base2.MessageListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class RouterViewModel (
    val userManagement: AccountManager,
    val networkInformation: IpChecker
) : BaseViewModel<MessageListener>() {

    /**
     * Kotlin runs this block before the fields declared below are initialised, so code started
     * here must rely only on the constructor properties, as CheckNetworkInfoJob does.
     */
    init {
        viewModelScope.launch {
            CheckNetworkInfoJob(this@RouterViewModel).run()
        }
    }

    /**
     * The helper classes post to this mutable side; the fragment observes only the read-only view.
     */
    val navigationEvents: MutableLiveData<OneShotEvent<RouterDestination>> = MutableLiveData()
    val navigation: LiveData<OneShotEvent<RouterDestination>> = navigationEvents

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField val isLoading: LiveData<Boolean> = loading

    val countdown: MutableLiveData<Int> = MutableLiveData(0)
    @JvmField val countdownSeconds: LiveData<Int> = countdown

    companion object {
        fun loadUser(viewModel: RouterViewModel) {
            // The request runs on the io scheduler and its result is delivered on the main thread.
            val observable: Observable<UserProfile> =
                MusicApiClient.instance.buildService(UserProfile())
                    .getUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()

            val consumer = FunctionConsumer(OnUserFetchedRef(viewModel))

            val errorCallback = FunctionConsumer(InitFailureHandler(viewModel))

            val disposable: Disposable =
                observable.subscribe(consumer, errorCallback)

            viewModel.addDisposable(disposable)
        }

        fun onInitializingUserFailed(viewModel: RouterViewModel, error: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(error)


            viewModel.loading.postValue(true)

            // Retry loading the user after a ten second countdown
            RedirectCountdownTimer(viewModel, 10000L, 1000L).start()
        }
    }
}
