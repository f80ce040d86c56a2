/*
 * Saves the pictures and name fields from a user-info response into AccountManager's scheme when
 * the network layer delivers it. The five writes run in order on the io scheduler, and once one
 * fails the rest are skipped. onErrorComplete turns that failure into completion, so the
 * fire-and-forget subscription never reports an error, and the stored profile may be left partly
 * updated.
 */
package app.account

import registration.response.UserInfoResponse
import app.user.callbacks.SessionCallbacks
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class UserInfoUpdater(val accountManager: AccountManager) : SessionCallbacks {

    override fun onUserInfo(userInfo: UserInfoResponse) {
        Completable.concatArray(
            accountManager.scheme.savePictureLarge(userInfo.pictureLarge),
            accountManager.scheme.savePictureSmall(userInfo.pictureSmall),
            accountManager.scheme.saveFirstName(userInfo.firstName),
            accountManager.scheme.saveLastName(userInfo.lastName),
            accountManager.scheme.saveUserName(userInfo.name)
        )
            .doOnError(UserInfoErrorIgnorer.INSTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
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
