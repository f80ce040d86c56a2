/*
 * Keeps the signed-in account's tokens, profile fields and login state in the injected
 * BasePackageResolver, and reports login progress and results to optional UI callbacks. The
 * constructor may start a user-info refresh and then registers this object with the network layer.
 * checkSession chains the storage writes for a new session, and its last step marks the state
 * LOGGED_IN. The state is stored as an integer code, and isLoggedIn, getLoginState and the mappers
 * turn it back into SessionState, with LOGGED_OUT for unknown codes. authHeader and getAccessToken
 * return empty strings unless that state is LOGGED_IN.
 */
package app.account

import app.account.client.AuthConfig
import app.account.client.LoginStateCallable
import app.account.client.LoginStateIdSingleCallable
import app.account.client.SaveAccessTokenCallable
import app.account.client.SaveEmailCallable
import app.account.client.RefreshAllRunnable
import app.account.client.SaveLoginCallable
import app.account.client.SaveSessionCallable
import app.account.client.SaveTokenCallable
import app.account.client.UserIdCallable
import registration.response.TokenResponse
import registration.response.UserInfoResponse
import registration.validation.ValidationErrors
import app.auth2.SessionState
import app.auth.callback.AuthListener
import app.auth.launch.BasePackageResolver
import app.user.callbacks.LoginCallbacks
import app.user.callbacks.ProgressCallback
import app.user.callbacks.UserActionsCallbacks
import app.user.network.UserManagementCalls
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class AccountManager(
    val configuration: AuthConfig,
    val userNetworkManager: UserManagementCalls,
    val scheme:
    BasePackageResolver
) : AuthListener,
    FacebookCallback<LoginResult>, UserActionsCallbacks {

    /**
     * Receives setLoading from showProgress, onAuthFailed and onError; while null those updates
     * are dropped.
     */
    var listener: ProgressCallback? = null
    /**
     * Receives login results through notifyLoggedIn; while null they are dropped.
     */
    var callback: LoginCallbacks? = null
    var facebookCallbackManager: CallbackManager? = null
    /**
     * The tracker is built only on first access; when it sees a new non-null token, it passes the
     * token to the network manager.
     */
    val profileTrackerLazy = lazy { CurrentProfileTracker(this) }

    /**
     * No separator is added, so baseUrl must end with a slash, and the caller appends the user id
     * after "userId=".
     */
    val pictureUrlPrefix = "${configuration.baseUrl}core/cabinet/picture?userId="

    init {
        // Runs only when an account exists with a non-blank access token but an empty stored user
        // name; the updater then fills the profile fields from the fetched user info.
        if (scheme.accountOrNull != null && !scheme.getAccessToken().isBlank() && scheme.getUserName().isEmpty()) {
            val updater = UserInfoUpdater(this)
            syncAccessToken()
            userNetworkManager.notifyUserInfo(updater, authHeader)
        }
        // This call runs on every construction, after the optional user-info fetch.
        userNetworkManager.setCallbacks(this)
    }

    /**
     * A null response leaves every stored value unchanged; the refresh time is absolute epoch
     * seconds, e.g. expireIn 3600 read at 1000000 s stores "1003600".
     */
    override fun onLoginResult(response: TokenResponse?) {
        response?.let { resp ->
            this@AccountManager.scheme.setTokenType(resp.token_type)
            this@AccountManager.scheme.setAccessToken(resp.accessToken)
            this@AccountManager.scheme.setRefreshTime(
                (System.currentTimeMillis() / 1000 + resp.expireIn).toString()
            )
            this@AccountManager.scheme.setRefreshToken(resp.refresh_token)
        }
    }

    override fun notifyLoggedIn(res: Boolean, validationErrors: ValidationErrors?) {
        callback?.notifyLoginResult(res, validationErrors)
    }

    /**
     * Returns null when the network manager holds no token; otherwise the writes run one after
     * another, and LOGGED_IN is written last, so isLoggedIn turns true only after every field is
     * saved.
     */
    override fun checkSession(
        userInfo: UserInfoResponse
    ): Completable? {
        val token = this.userNetworkManager.getAccessToken() ?: return null
        // Replaces the stored account, then initializes the scheme's subjects
        val saveAccount = Completable.fromAction { scheme.removeAccount() }
            .subscribeOn(Schedulers.io())
            .andThen(
                Completable.fromAction { scheme.addAccount(userInfo.name) }
                    .subscribeOn(Schedulers.io())
            )
            .andThen(Completable.fromAction(RefreshAllRunnable(scheme)))
        // The expiry time is computed once, when this chain is built, so each of the up to ten
        // retries writes the same value; a retry also repeats the account removal and re-add.
        return saveAccount.andThen(
            Completable.concatArray(
                Completable.defer(UserIdCallable(scheme, userInfo.sub)).subscribeOn(Schedulers.io()),
                this.scheme.saveUserName(userInfo.name),
                this.scheme.saveFirstName(userInfo.firstName),
                this.scheme.saveLastName(userInfo.lastName),
                Completable.defer(SaveEmailCallable(scheme, userInfo.email)).subscribeOn(Schedulers.io()),
                this.scheme.savePictureSmall(userInfo.pictureSmall),
                this.scheme.savePictureLarge(userInfo.pictureLarge),
                Completable.defer(SaveTokenCallable(scheme, token.token_type)).subscribeOn(Schedulers.io()),
                Completable.defer(SaveAccessTokenCallable(scheme, token.accessToken)).subscribeOn(Schedulers.io()),
                Completable.defer(
                    SaveSessionCallable(
                        scheme,
                        (System.currentTimeMillis() / 1000 + token.expireIn).toString()
                    )
                ).subscribeOn(Schedulers.io()),
                Completable.defer(SaveLoginCallable(scheme, token.refresh_token)).subscribeOn(Schedulers.io())
            )
        )
            .andThen(Completable.defer(LoginStateCallable(scheme, SessionState.LOGGED_IN.code)).subscribeOn(Schedulers.io()))
            .retry(10)
            .subscribeOn(Schedulers.io())
            .doOnError(ErrorIgnoringConsumerThree.INSTANCE)
    }

    /**
     * When true, LOGGED_IN is written first and loading is shown on the main thread; if that write
     * fails, setLoading is not called. When false, loading is hidden at once on the calling
     * thread.
     */
    override fun showProgress(loginInProgress: Boolean) {
        if (loginInProgress) {
            setLoginState(SessionState.LOGGED_IN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listener?.setLoading(loginInProgress) }, ErrorIgnoringConsumerTwo.INSTANCE)
        } else listener?.setLoading(loginInProgress)
    }

    /**
     * Only stops the loading indicator; the stored login state is not changed.
     */
    override fun onAuthFailed() {
        listener?.setLoading(false)
    }

    override fun onError(error: FacebookException) {
        listener?.setLoading(false)
    }

    override fun onTokenReceived(googleAccessToken: String) {
        userNetworkManager.setAccessToken(googleAccessToken)
    }

    /**
     * The account is kept but marked ZOMBIE, which isLoggedIn treats as not logged in because only
     * LOGGED_IN counts.
     */
    override fun clearSession() {
        setLoginState(SessionState.ZOMBIE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, ErrorIgnoringConsumerTwo.INSTANCE)
    }

    /**
     * Callers get an empty string, not a bare "Bearer ", when not logged in.
     */
    val authHeader: String
        get() = if (isLoggedIn()) "Bearer ${scheme.getAccessToken()}" else ""

    /**
     * Any error while reading the code becomes LOGGED_OUT, so this Single never fails.
     */
    fun getLoginState(): Single<SessionState> {
        return Single.defer(LoginStateIdSingleCallable(scheme))
            .subscribeOn(Schedulers.io())
            .map(LoginStateMapper.INSTANCE)
            .onErrorReturn(ErrorToLoggedOutMapper.INSTANCE)
    }

    /**
     * Does nothing when not logged in.
     */
    fun syncAccessToken() {
        if (isLoggedIn()) userNetworkManager.setRefreshToken(if (isLoggedIn()) scheme.getRefreshToken() else "")
    }

    /** The blocking form of [syncAccessToken], for AuthInterceptor on a 401. */
    fun refreshAccessToken() {
        if (isLoggedIn()) userNetworkManager.refreshNow(scheme.getRefreshToken())
    }

    /**
     * Null when the resolver holds no account, so callers never act on a missing account.
     */
    fun getValidScheme(): BasePackageResolver? {
        return if (scheme.accountOrNull == null) null else scheme
    }

    fun getAccessToken(): String {
        // Empty when not logged in or when the stored token is null.
        return if (isLoggedIn()) getValidScheme()?.getAccessToken().orEmpty() else ""
    }

    /**
     * Reads the state code on the calling thread, unlike getLoginState, and maps an unknown code
     * to LOGGED_OUT.
     */
    fun isLoggedIn(): Boolean {
        val scheme = getValidScheme() ?: return false
        val stateId = scheme.getLoginStateId()
        val state = SessionState.values().firstOrNull { it.code == stateId } ?: SessionState.LOGGED_OUT
        return state == SessionState.LOGGED_IN
    }

    /**
     * The write happens only on subscription; doOnError does not stop the error, so subscribers
     * need their own error handler, as showProgress and clearSession provide.
     */
    fun setLoginState(newState: SessionState): Completable {
        return Completable.defer(LoginStateCallable(scheme, newState.code))
            .subscribeOn(Schedulers.io())
            .doOnError(ErrorIgnoringConsumer.INSTANCE)
    }

    override fun onCancel() {
    }

    override fun onSuccess(result: LoginResult) {
    }

    /**
     * Maps a stored code to the SessionState with that code; a code that matches no entry gives
     * LOGGED_OUT.
     */
    class LoginStateMapper<T, R> : Function<Int, SessionState> {

        companion object {
            val INSTANCE = LoginStateMapper<Any, Any>()
        }

        override fun apply(loginState: Int): SessionState {
            return SessionState.values().firstOrNull { it.code == loginState } ?: SessionState.LOGGED_OUT
        }

    }

    /**
     * Turns any read error into LOGGED_OUT for getLoginState.
     */
    class ErrorToLoggedOutMapper<T, R> : Function<Throwable, SessionState> {

        companion object {
            val INSTANCE = ErrorToLoggedOutMapper<Any, Any>()
        }

        override fun apply(throwable: Throwable) = SessionState.LOGGED_OUT
    }

    /**
     * Used in doOnError, where the error still reaches downstream subscribers.
     */
    class ErrorIgnoringConsumer<T> : Consumer<Throwable> {

        companion object {
            val INSTANCE = ErrorIgnoringConsumer<Any>()
        }

        override fun accept(throwable: Throwable) {

        }
    }

    /**
     * Passed as the subscribe error handler, so errors end there and are not sent to RxJava's
     * global handler.
     */
    class ErrorIgnoringConsumerTwo<T> : Consumer<Throwable> {

        companion object {
            val INSTANCE = ErrorIgnoringConsumerTwo<Any>()
        }

        override fun accept(throwable: Throwable) {
        }
    }

    /**
     * Used by checkSession's doOnError; the error still reaches whoever subscribes to the returned
     * Completable.
     */
    class ErrorIgnoringConsumerThree<T> : Consumer<Throwable> {

        companion object {
            val INSTANCE = ErrorIgnoringConsumerThree<Any>()
        }

        override fun accept(throwable: Throwable) {
        }
    }
}
