package app.account.client

import android.content.Context
import app.account.base.BaseAccountStore
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.Callable

/**
 * Wraps an [AccountManager] to fetch data from and save data to a user's
 * registered accounts.
 */
abstract class AccountStore(context: Context) : BaseAccountStore(context) {

    /**
     * Login state reported when no loginStateId is stored or the stored value is blank.
     */
    companion object {
        const val DEFAULT_STATE = 0
    }

    // The lazily instantiated subjects
    var idSubject: BehaviorSubject<String>? = null
    /**
     * These subjects, like idSubject, stay null until a getter or setter first creates them. After
     * that the same instance is reused and only receives onNext.
     */
    var emailSubject: BehaviorSubject<String>? = null
    var firstNameSubject: BehaviorSubject<String>? = null
    var lastNameSubject: BehaviorSubject<String>? = null
    var userNameSubject: BehaviorSubject<String>? = null
    var accessTokenSubject: BehaviorSubject<String>? = null
    var tokenTypeSubject: BehaviorSubject<String>? = null
    var refreshTokenSubject: BehaviorSubject<String>? = null
    var refreshTimeSubject: BehaviorSubject<String>? = null
    var pictureSmallSubject: BehaviorSubject<String>? = null
    var pictureLargeSubject: BehaviorSubject<String>? = null
    @JvmField var loginStateIdSubject: BehaviorSubject<Int>? = null

    /** Gets the current state of this user's session */
    open fun getLoginStateId(): Int {
        // Values are stored as strings. A non-blank value that is not a decimal integer makes
        // toInt() throw NumberFormatException.
        val userData = accountManager.getUserData(account, "loginStateId")
        // If null or blank, return the default
        return if (userData.isNullOrBlank()) DEFAULT_STATE else userData.toInt()
    }

    /**
     * Returns a [Subject] from which the current state of this user's session can be accessed
     * as an [Int]. The Int is exposed as an RxJava2 [Subject].
     */
    fun getLoginStateIdSubject(): BehaviorSubject<Int> {
        // With no account the subject starts empty, so subscribers get nothing until the first
        // onNext. With an account it is seeded from storage. Later calls return the same instance.
        val account = accountOrNull
        // Lazily initialize the subject on first access.
        loginStateIdSubject = loginStateIdSubject ?: if (account == null) BehaviorSubject.create() else BehaviorSubject.createDefault(getLoginStateId())
        // A mutable property cannot be smart-cast, hence requireNotNull; the assignment above has
        // just made it non-null.
        return requireNotNull(this.loginStateIdSubject)
    }

    /** Gets the current state of this user's registered id */
    open fun getId(): String {
        // Whitespace-only values read back as "", so callers cannot tell a blank entry from a
        // missing one.
        val userData = accountManager.getUserData(account, "id")
        // If null or blank, return the default
        return if (userData.isNullOrBlank()) "" else userData
    }

    /** Gets the current state of this user's registered email */
    open fun getEmail(): String {
        val userData = accountManager.getUserData(account, "email")
        // If null or blank, return the default
        return if (userData.isNullOrBlank()) "" else userData
    }

    /** Gets the current state of this user's first name */
    open fun getFirstName(): String {
        val userData = accountManager.getUserData(account, "firstName")
        // If null or blank, return the default
        return if (userData.isNullOrBlank()) "" else userData
    }

    /** Gets the current state of this user's last name */
    open fun getLastName(): String {
        val userData = accountManager.getUserData(account, "lastName")
        // If null or blank, return the default
        return if (userData.isNullOrBlank()) "" else userData
    }

    /** Gets the current state of this user's user name */
    open fun getUserName(): String {
        val userData = accountManager.getUserData(account, "userName")
        // If null or blank, return the default
        return if (userData.isNullOrBlank()) "" else userData
    }

    /** Gets the current state of this user's access token */
    open fun getAccessToken(): String {
        val userData = accountManager.getUserData(account, "accessToken")
        // If null or blank, return the default
        return if (userData.isNullOrBlank()) "" else userData
    }

    /** Gets the current state of this user's token type */
    open fun getTokenType(): String {
        val userData = accountManager.getUserData(account, "tokenType")
        // If null or blank, return the default
        return if (userData.isNullOrBlank()) "" else userData
    }

    /** Gets the current state of this user's refresh token */
    open fun getRefreshToken(): String {
        val userData = accountManager.getUserData(account, "refreshToken")
        // If null or blank, return the default
        return if (userData.isNullOrBlank()) "" else userData
    }

    /** Gets the current state of this user's refresh date & time */
    open fun getRefreshTime(): String {
        // Returned as the raw stored string; no date parsing happens here.
        val userData = accountManager.getUserData(account, "refreshTime")
        // If null or blank, return the default
        return if (userData.isNullOrBlank()) "" else userData
    }

    /** Gets the current state of this user's registered picture of small size */
    open fun getPictureSmall(): String {
        val userData = accountManager.getUserData(account, "pictureSmall")
        // If null or blank, return the default
        return if (userData.isNullOrBlank()) "" else userData
    }

    /** Gets the current state of this user's registered picture of large size */
    open fun getPictureLarge(): String {
        val userData = accountManager.getUserData(account, "pictureLarge")
        // If null or blank, return the default
        return if (userData.isNullOrBlank()) "" else userData
    }

    /** Sets the current state of this user's access token */
    open fun setAccessToken(accessToken: String) {
        // Runs synchronously on the caller's thread, unlike the save methods. Storage is written
        // before the subject is created, so a subject made in this call is seeded with the new
        // token and onNext emits it again.
        accountManager.setUserData(account, "accessToken", accessToken)
        // Shadows the account property with the nullable lookup, used only to decide how the
        // subject starts.
        val account = accountOrNull
        accessTokenSubject = accessTokenSubject ?: if (account == null) BehaviorSubject.create() else BehaviorSubject.createDefault(getAccessToken())
        requireNotNull(accessTokenSubject).onNext(accessToken)
    }

    /** Sets the current state of this user's token type */
    open fun setTokenType(tokenType: String) {
        // Same order as setAccessToken: store first, then create or reuse the subject and emit.
        accountManager.setUserData(account, "tokenType", tokenType)
        val account = accountOrNull
        tokenTypeSubject = tokenTypeSubject ?: if (account == null) BehaviorSubject.create() else BehaviorSubject.createDefault(getTokenType())
        requireNotNull(tokenTypeSubject).onNext(tokenType)
    }

    /** Sets the current state of this user's refresh token */
    open fun setRefreshToken(refreshToken: String) {
        accountManager.setUserData(account, "refreshToken", refreshToken)
        val account = accountOrNull
        refreshTokenSubject = refreshTokenSubject ?: if (account == null) BehaviorSubject.create() else BehaviorSubject.createDefault(getRefreshToken())
        requireNotNull(refreshTokenSubject).onNext(refreshToken)
    }

    /** Sets the current state of this user's refresh date & time */
    open fun setRefreshTime(refreshTime: String) {
        accountManager.setUserData(account, "refreshTime", refreshTime)
        val account = accountOrNull
        refreshTimeSubject = refreshTimeSubject ?: if (account == null) BehaviorSubject.create() else BehaviorSubject.createDefault(getRefreshTime())
        requireNotNull(refreshTimeSubject).onNext(refreshTime)
    }

    /** Saves this user's registered picture of small size */
    open fun savePictureSmall(pictureSmall: String): Completable {
        // Nothing is written until subscription. Each subscription writes and emits again on an io
        // thread, so subject observers are notified on that thread unless they switch elsewhere.
        return Completable
            .defer(PictureSmallCallable(this, pictureSmall))
            .subscribeOn(Schedulers.io())
    }

    /** Saves this user's registered picture of large size */
    open fun savePictureLarge(pictureLarge: String): Completable {
        return Completable
            .defer(PictureLargeCallable(this, pictureLarge))
            .subscribeOn(Schedulers.io())
    }

    /** Saves this user's first name */
    open fun saveFirstName(firstName: String): Completable {
        return Completable
            .defer(FirstNameCallable(this, firstName))
            .subscribeOn(Schedulers.io())
    }

    /** Saves this user's last name */
    open fun saveLastName(lastName: String): Completable {
        return Completable
            .defer(LastNameCallable(this, lastName))
            .subscribeOn(Schedulers.io())
    }

    /** Saves this user's user name */
    open fun saveUserName(userName: String): Completable {
        return Completable
            .defer(UserNameCallable(this, userName))
            .subscribeOn(Schedulers.io())
    }

    /** Creates the completable that runs the [SaveFirstNameRunnable] on subscription. */
    class FirstNameCallable(val store: AccountStore, val firstName: String) : Callable<CompletableSource> {
        /**
         * Invoked by defer at every subscription, so each one gets a fresh action over the same
         * captured value.
         */
        override fun call(): CompletableSource {
            return SaveFirstNameCallable(store, firstName).call()
        }
    }

    /** Creates the completable that runs the [LastNameSetter] on subscription. */
    class LastNameCallable(val store: AccountStore, val lastName: String) : Callable<CompletableSource> {
        override fun call(): CompletableSource {
            return CompletableFromAction(LastNameSetter(this))
        }
    }

    /** Creates the completable that runs the [PictureLargeSetter] on subscription. */
    class PictureLargeCallable(val store: AccountStore, val pictureLarge: String) : Callable<CompletableSource> {
        override fun call(): CompletableSource {
            return CompletableFromAction(PictureLargeSetter(this))
        }
    }

    /** Creates the completable that runs the [SavePictureSmallRunnable] on subscription. */
    class PictureSmallCallable(val store: AccountStore, val pictureSmall: String) : Callable<CompletableSource> {
        override fun call(): CompletableSource {
            return SavePictureSmallCallable(store, pictureSmall).call()
        }
    }

    /** Creates the completable that runs the [SaveUserNameRunnable] on subscription. */
    class UserNameCallable(val store: AccountStore, val userName: String) : Callable<CompletableSource> {
        override fun call(): CompletableSource {
            return SaveUserNameCallable(store, userName).call()
        }
    }
}
