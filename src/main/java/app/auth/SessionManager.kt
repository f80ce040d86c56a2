/*
 * Holds the signed-in user's profile and performs logout. The profile is read lazily from
 * preferences as JSON and cached in memory, and setting it writes through to preferences. Logout
 * first clears the profile and sets the sync-downloads flag. It then deletes synced downloads,
 * marks the session logged out, removes the account and clears the cache, all on the IO scheduler.
 * init must set the companion instance before any use.
 */
package app.auth

import android.annotation.SuppressLint
import android.app.Application
import app.account.AlwaysTrueCallable
import app.account.ErrorToFalseMapper
import app.account.client.ClearCacheCallable
import app.auth2.SessionState
import app.cache.ManagerHolder
import app.cache.storage.impl.AppPreferences
import app.data.dao.SyncedDownloadDaoImpl
import app.data.dao.SyncedDownloadDeleteAll
import app.model.UserProfile
import com.google.gson.Gson
import com.evderen.muzikna.R
import com.evderen.muzikna.repository.db.MusicDB
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

@SuppressLint("CheckResult")
class SessionManager private constructor(private val app: Application) {

    var userData: UserProfile? = null
        get() {
            // Only a null cached value triggers a preference read. If the key is missing the field
            // stays null, so every access reads preferences again until a profile exists.
            if (field == null) {
                val prefsManager = AppPreferences.instance
                val json = prefsManager.preferences.getString(prefsManager.getStringRes(R.string.key_user_data), null)
                field = if (json != null) Gson().fromJson(json, UserProfile::class.java) else null
            }
            return field
        }
        set(userProfile) {
            field = userProfile
            AppPreferences.instance.setUserData(userProfile)
        }


    fun logout(): Single<Boolean> {
        // A failed delete is mapped to zero so that logout still goes ahead.
        val clearDownloadsAndLogout = Single.fromCallable(SyncedDownloadDeleteAll(MusicDB.getInstance(app.applicationContext).playbackDao() as SyncedDownloadDaoImpl))
                .onErrorReturn { 0 }
                .flatMap {
                    // A null manager throws outside the inner onErrorReturn, so the returned
                    // Single fails instead of emitting false.
                    val userManagement = ManagerHolder.manager
                            ?: throw Exception("UserManagementFactory must be initialized first!")
                    val scheme = userManagement.scheme
                    userManagement.setLoginState(SessionState.LOGGED_OUT)
                            .andThen(
                                    Completable.fromAction { scheme.removeAccount() }
                                            .subscribeOn(Schedulers.io())
                                            .andThen(Completable.defer(ClearCacheCallable(scheme)))
                            )
                            .toSingle(AlwaysTrueCallable.INSTANCE)
                            .onErrorReturn(ErrorToFalseMapper.INSTANCE)
                            .subscribeOn(Schedulers.io())
                }
        // Nothing runs until the returned Single is subscribed, and user data is cleared before
        // any download or account step.
        return Single.fromCallable(Callable {
            userData = null
            AppPreferences.instance.setSyncDownloads(true)
        })
                .flatMap { clearDownloadsAndLogout }
                .subscribeOn(Schedulers.io())
    }

    companion object {

        @JvmStatic
        lateinit var instance: SessionManager
            private set

        fun init(app: Application) {
            instance = SessionManager(app)
        }
    }
}
