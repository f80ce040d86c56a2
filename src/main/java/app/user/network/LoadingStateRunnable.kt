/*
 * An RxJava Action that turns on the manager's progress indicator; setCallbacks must have been
 * called first.
 */
package app.user.network

import io.reactivex.functions.Action

internal class LoadingStateRunnable(val manager: UserNetworkManager): Action {
    override fun run() {
        val tag = manager.TAG
        manager.userActionsCallbacks.showProgress(true)
    }
}
