/*
 * Handles errors in the user-info flow by hiding the progress indicator and ignoring the
 * throwable.
 */
package app.user.network

internal class UserInfoErrorHandler(private val userNetworkManager: UserNetworkManager) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        userNetworkManager.userActionsCallbacks.showProgress(show = false)
    }
}
