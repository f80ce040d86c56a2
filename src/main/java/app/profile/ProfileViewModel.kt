/*
 * Builds the profile screen's logged-out flag from a profile load and holds the shared Zendesk
 * instance. The load is deferred and runs on the IO scheduler. An empty result or an error becomes
 * the logged-out state. Repeated values are then filtered out before the flow is exposed as
 * LiveData.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import app.account.AccountManager
import app.account.ErrorToLoggedOutFunction
import app.account.LoginStateFallbackMapper
import app.account.client.LoadProfileCallable
import app.cache.ManagerHolder
import app.auth2.SessionState
import app.cache.zombie.ZombieFilter
import app.ui.base2.BaseViewModel
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import zendesk.core.Zendesk

/**
 * Exposes whether the user is logged out and the Zendesk instance used by the profile screen.
 */
class ProfileViewModel(val userManagement: AccountManager)
    : BaseViewModel<UserProfileCallback>() {

    val loggedOut: LiveData<Boolean>
    val zendesk: Zendesk

    init {
        // ManagerHolder.manager must be set before this view model is created; otherwise
        // construction throws.
        val manager: AccountManager = ManagerHolder.manager
                ?: throw Exception("UserManagementFactory must be initialized first!")
        val scheme = manager.scheme
        val flowable: Flowable<Int> = Flowable
                .defer(LoadProfileCallable(scheme))
                .subscribeOn(Schedulers.io())
        // The first distinctUntilChanged drops repeated session states. The second drops repeated
        // booleans, because different states can map through ZombieFilter to the same value.
        val loginStateFlow = flowable.map(LoginStateFallbackMapper.INSTANCE)
                .switchIfEmpty(Flowable.just(SessionState.LOGGED_OUT))
                .onErrorReturn(ErrorToLoggedOutFunction.INSTANCE)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .map(ZombieFilter)
                .distinctUntilChanged()
        // toLiveData subscribes while the LiveData has active observers and cancels the
        // subscription when it has none.
        loggedOut = loginStateFlow.toLiveData()
        // IdentityUpdater reads and updates this instance.
        zendesk = Zendesk.INSTANCE
    }
}
