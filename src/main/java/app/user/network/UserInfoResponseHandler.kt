/*
 * Handles a user-info response. When a body is present it goes to checkSession, whose Completable
 * runs on the IO scheduler and delivers results on the Android main thread. When the body is
 * missing, the handler only hides progress.
 */
package app.user.network

import android.util.Log
import registration.response.UserInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

internal class UserInfoResponseHandler(private val userNetworkManager: UserNetworkManager) :
    (Response<UserInfoResponse>) -> Unit {

    override fun invoke(response: Response<UserInfoResponse>) {
        Log.d("test", "response(user info): ${response.body()}")

        if (response.body() != null) {
            val userInfoResponse = response.body()!!
            // If checkSession returns null, nothing is subscribed and the progress state is left
            // unchanged.
            userNetworkManager.userActionsCallbacks.checkSession(userInfoResponse)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(LoadingStateRunnable(userNetworkManager), UserInfoErrorHandler(userNetworkManager))
        } else {
            userNetworkManager.userActionsCallbacks.showProgress(show = false)
        }
    }
}
