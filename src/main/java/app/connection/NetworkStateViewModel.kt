/*
 * Derives flags for the connection-error, empty, loading and session-expiry states from three
 * sources: a request status, a login stream built from the profile loader, and a logged-out flag.
 * Each flag is a MediatorLiveData whose sources all rerun one condition that rereads the current
 * source values, so it does not matter which source fired. The sources must be declared before the
 * flags, because property initializers run in order and the flags register them at construction.
 * The object cannot be built unless the manager and its scheme already exist.
 */
package app.connection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import app.account.ErrorToLoggedOutFunction
import app.account.LoginStateFallbackMapper
import app.account.client.LoadProfileCallable
import app.auth2.SessionState
import app.cache.ManagerHolder
import app.cache.zombie.ZombieFilter
import app.model.ResourceStatus
import app.ui.base2.BaseViewModel
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class NetworkStateViewModel :
    BaseViewModel<NetworkView>() {

    val connectionState = MutableLiveData(ResourceStatus.LOADING)
    @JvmField val isOnline = MutableLiveData(true)
    @JvmField var retryAction: (() -> Unit)? = null
    @JvmField val isLoggedOut = MutableLiveData(false)

    /**
     * Loads the profile on an IO thread. An empty result counts as LOGGED_OUT, and an error is
     * mapped by ErrorToLoggedOutFunction. ZombieFilter then turns the state into a boolean.
     * distinctUntilChanged before and after the filter keeps repeated values from re-triggering
     * every flag.
     */
    val loggedIn: LiveData<Boolean> =
        ManagerHolder.manager?.scheme?.let {
            LoadProfileCallable(it)
                .let { it1 -> Flowable.defer(it1) }
                .subscribeOn(Schedulers.io())
                .map(LoginStateFallbackMapper.INSTANCE)
                .switchIfEmpty(Flowable.just(SessionState.LOGGED_OUT))
                .onErrorReturn(ErrorToLoggedOutFunction.INSTANCE)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .map(ZombieFilter)
                .distinctUntilChanged()
                .toLiveData()
        }
            ?: throw Exception("UserManagementFactory must be initialized first!")


    /**
     * Registers all three sources on the mediator with the same condition and returns it, so the
     * flag updates on any change while the mediator has active observers.
     */
    fun observeCondition(
        mediator: MediatorLiveData<Boolean>,
        condition: () -> Boolean
    ): MediatorLiveData<Boolean> {
        return with(mediator) {
            addSource(connectionState, ConditionObserver(this, condition))
            addSource(loggedIn, ObserverMux(0, mediator, condition))
            addSource(isLoggedOut, ObserverMux(1, mediator, condition))
            mediator
        }
    }


    /**
     * True while login has not emitted true, including before its first value when it is still
     * null, and the user is not marked logged out.
     */
    fun hasNoConnection(): Boolean {
        return loggedIn.value != true && isLoggedOut.value != true
    }

    @JvmField val showConnectionError: LiveData<Boolean> = MediatorLiveData<Boolean>().let {
        observeCondition(
            it
        ) { connectionState.value == ResourceStatus.ERROR && hasNoConnection() }
    }
    @JvmField val showEmpty: LiveData<Boolean> =
        observeCondition(
            MediatorLiveData<Boolean>()
        ) { connectionState.value == ResourceStatus.SUCCESS && hasNoConnection() }

    /**
     * Only the status and logged-out sources are added, since the loading rule does not read the
     * login state.
     */
    @JvmField val showLoading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(connectionState, LoginStateObserver(this, this@NetworkStateViewModel))
        addSource(isLoggedOut, NetworkStateObserver(this, this@NetworkStateViewModel))

    }

    /**
     * Example: logged in, status LOADING and not logged out gives false. Once the status turns
     * SUCCESS or ERROR, or the logged-out flag is set, it becomes true.
     */
    @JvmField val showExpire: LiveData<Boolean> =
        MediatorLiveData<Boolean>().let {
            observeCondition(
                it
                )
            { loggedIn.value == true && (connectionState.value != ResourceStatus.LOADING || isLoggedOut.value == true) }
        }

    companion object {
        /**
         * Loading shows while the status is LOADING unless the logged-out flag is set. With the
         * initial values, LOADING and false, it starts as true.
         */
        fun shouldShowLoading(viewModel: NetworkStateViewModel): Boolean =
            (viewModel.connectionState.value == ResourceStatus.LOADING && viewModel.isLoggedOut.value != true)
    }


}
