package app.account

import app.account.client.registration.response.UserInfo
import app.user.callbacks.SessionCallbacks
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Stores the profile fields returned by the fetch started in AccountManager's init.
 */
class UserInfoUpdater(val accountManager: AccountManager) : SessionCallbacks {

    override fun onUserInfo(userInfo: UserInfo) {
        // The writes run in this order, and a failure skips the ones after it. The ignorer only
        // observes that failure.
        Completable.concatArray(
            accountManager.scheme.savePictureLarge(userInfo.getPictureLarge()),
            accountManager.scheme.savePictureSmall(userInfo.getPictureSmall()),
            accountManager.scheme.saveFirstName(userInfo.getFirstName()),
            accountManager.scheme.saveLastName(userInfo.getLastName()),
            accountManager.scheme.saveName(userInfo.getName())
        )
            .doOnError(UserInfoErrorIgnorer.INSTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    override fun onDone() {
    }

    class UserInfoErrorIgnorer<T> : Consumer<Throwable> {

        companion object {
            val INSTANCE = UserInfoErrorIgnorer<Any>()
        }

        override fun accept(throwable: Throwable) {
        }
    }
}
