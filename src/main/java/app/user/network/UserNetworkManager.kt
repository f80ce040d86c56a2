/*
 * Runs user account network requests: each entry point starts a repository Observable on the IO
 * scheduler and handles its result on the Android main thread. Login responses store the returned
 * token and chain a user info fetch with a Bearer header. Registration failures are parsed from
 * the error body into ValidationErrors. Refresh responses either clear the session or publish the
 * new token. Most handlers read the lateinit userActionsCallbacks, so setCallbacks must run before
 * any request completes, and every subscription is collected in one CompositeDisposable.
 */
package app.user.network

import android.net.Uri
import app.user.service.AuthService
import registration.response.RegistererUserResponse
import registration.response.TokenResponse
import registration.validation.ValidationErrorType.*
import registration.validation.ValidationErrors
import app.user.callbacks.SessionCallbacks
import app.user.callbacks.UserActionsCallbacks
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import retrofit2.Response

class UserNetworkManager(val accountRepository: AuthService) : UserManagementCalls {

    val TAG = "USER_NETWORK_MANGER"
    /**
     * Last token taken from a login or refresh response; null until then, and null again if a
     * refresh under 400 has no body.
     */
    private var currentToken: TokenResponse? = null
    /**
     * Collects every subscription made by subscribe and notifyUserInfo through addToDisposable.
     */
    private val disposables = CompositeDisposable()
    /**
     * Reading this before setCallbacks throws UninitializedPropertyAccessException, so it must be
     * set before a login, register or refresh handler runs.
     */
    lateinit var userActionsCallbacks: UserActionsCallbacks

    override fun getAccessToken() = currentToken

    /**
     * Sends the token through the repository's loginWithFacebook request and handles the result as
     * a login.
     */
    override fun logout(token: String) {
        subscribe(accountRepository.loginWithFacebook(token), this::onResponseLogin, this::onErrorLogin)
    }

    /**
     * Sends username and password through the repository's login call, with the same login
     * handlers.
     */
    override fun loginWithFacebook(username: String, password: String) {
        subscribe(accountRepository.login(username, password), this::onResponseLogin, this::onErrorLogin)
    }

    /**
     * The captcha Uri is passed as the repository's picture argument, and the outcome is reported
     * through notifyLoggedIn.
     */
    override fun registerUser(username: String, email: String, password: String, confirmPassword: String, captchaUri: Uri?) {
        subscribe(accountRepository.register(
            username = username,
            email = email,
            password = password,
            confirmPassword = confirmPassword,
            picture = captchaUri
        ), this::onResponseRegister, this::onErrorRegister)
    }

    override fun notifyUserInfo(getUserInfoCallback: SessionCallbacks, token: String) {
        // A null body, for example from a non-2xx Retrofit response, and any error both end in
        // onDone; onUserInfo only receives a non-null body.
        accountRepository.fetchUserInfo(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.body() == null) {
                    getUserInfoCallback.onDone()
                }
                else {
                    getUserInfoCallback.onUserInfo(it.body()!!)
                }
            }, {
                getUserInfoCallback.onDone()
            })
            .addToDisposable()
    }

    override fun setAccessToken(googleAccessToken: String) {
        subscribe(accountRepository.loginWithGoogle(googleAccessToken), this::onResponseLogin, this::onErrorLogin)
    }

    override fun setCallbacks(userActionsCallbacks: UserActionsCallbacks) {
        this.userActionsCallbacks = userActionsCallbacks
    }

    /**
     * Same request and handlers as refreshNow, but asynchronous, with results delivered on the
     * main thread.
     */
    override fun setRefreshToken(refreshToken: String) {
        subscribe(accountRepository.refreshToken(refreshToken = refreshToken), this::onResponseRefresh, this::onErrorRefresh)
    }

    /**
     * Blocks the calling thread until the first emission and runs the handler on that thread; any
     * exception, including NoSuchElementException from an empty stream, goes to onErrorRefresh.
     */
    override fun refreshNow(refreshToken: String) {
        try {
            onResponseRefresh(accountRepository.refreshToken(refreshToken = refreshToken).blockingFirst())
        } catch (error: Exception) {
            onErrorRefresh(error)
        }
    }

    private fun onResponseLogin(response: retrofit2.Response<TokenResponse>) {
        val message = "response(get token): ${response.body()}"
        // An unsuccessful status or empty body only hides the progress indicator; no token is
        // stored and nothing else is reported.
        if (!response.isSuccessful || response.body() == null) {
            userActionsCallbacks.showProgress(false)
            return
        }
        // The token is stored before the follow-up fetch, which sends its accessToken as a header,
        // e.g. accessToken abc becomes "Bearer abc".
        currentToken = response.body()
        subscribe(
            accountRepository.fetchUserInfo("Bearer ${currentToken?.accessToken}"),
            UserInfoResponseHandler(this),
            UserInfoErrorHandler(this)
        )
    }

    private fun onErrorLogin(error: Throwable) {
        userActionsCallbacks.showProgress(false)
    }

    private fun onResponseRegister(response: Response<RegistererUserResponse>) {
        // Only an explicit success == true counts; a null body, or success that is false or null,
        // falls through to error-body parsing.
        if (response.body()?.success == true) {
            userActionsCallbacks.notifyLoggedIn(true, null)
        }
        else {
            // Stays null when there is no error body or it parses to null, so notifyLoggedIn then
            // gets false with no details.
            var validationErrors: ValidationErrors? = null
            response.errorBody()?.let { errorBody ->
                val errorResponse = Gson().fromJson(errorBody.string(), RegistererUserResponse::class.java)
                errorResponse?.let {
                    validationErrors = ValidationErrors()
                    // Each field error list adds one type and only its first message.
                    it.errors?.email?.let {
                        validationErrors!!.errorTypes.add(EMAIL_ERROR)
                        validationErrors!!.messages.add(it[0])
                    }
                    it.errors?.username?.let {
                        validationErrors!!.errorTypes.add(USERNAME_ERROR)
                        validationErrors!!.messages.add(it[0])
                    }
                    it.errors?.password?.let {
                        validationErrors!!.errorTypes.add(PASSWORD_ERROR)
                        validationErrors!!.messages.add(it[0])
                    }
                    it.errors?.confirmPassword?.let {
                        validationErrors!!.errorTypes.add(CONFIRM_PASSWORD_ERROR)
                        validationErrors!!.messages.add(it[0])
                    }
                    // Checks run in the order listed, so a message with both "uppercase" and
                    // "digit" adds only PASSWORD_NEED_UPPERCASE. Every detail still adds its
                    // message, or an empty string if it is null, so messages can outnumber
                    // errorTypes.
                    it.error?.details?.forEach {
                        when {
                            it.message?.contains("uppercase") == true -> validationErrors!!.errorTypes.add(PASSWORD_NEED_UPPERCASE)
                            it.message?.contains("lowercase") == true -> validationErrors!!.errorTypes.add(PASSWORD_NEED_LOWERCASE)
                            it.message?.contains("digit") == true -> validationErrors!!.errorTypes.add(PASSWORD_NEED_DIGITS)
                            it.message?.contains("User name") == true -> validationErrors!!.errorTypes.add(USERNAME_ALREADY_TAKEN)
                            it.message?.contains("Email") == true -> validationErrors!!.errorTypes.add(EMAIL_ALREADY_TAKEN)
                        }
                        validationErrors!!.messages.add(it.message.orEmpty())
                    }
                }
            }
            userActionsCallbacks.notifyLoggedIn(false, validationErrors)
        }
    }

    /**
     * Transport or conversion failures report a failed registration with no validation details.
     */
    private fun onErrorRegister(error: Throwable) {
        userActionsCallbacks.notifyLoggedIn(false, null)
    }

    private fun onResponseRefresh(response: Response<TokenResponse>) {
        val message = "response(refresh token): ${response.body()}"
        // For example a 401 clears the session, while a 200 stores the body and passes it to
        // onLoginResult.
        if(response.code() >= 400) {
            userActionsCallbacks.clearSession()
        }
        else {
            currentToken = response.body()
            userActionsCallbacks.onLoginResult(response.body())
        }
    }

    /**
     * Refresh errors leave the cached token and session unchanged.
     */
    private fun onErrorRefresh(error: Throwable) {
    }

    // Subscribes the request with the given handlers and keeps the subscription for disposal
    fun <T : Any> subscribe(request: Observable<T>, onResponse: (T) -> Unit, onError: (Throwable) -> Unit) {
        // The lambdas are wrapped in FunctionConsumer to fit RxJava's Consumer parameters, and
        // both run on the Android main thread.
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(onResponse), FunctionConsumer(onError))
            .addToDisposable()
    }

    /**
     * Returns CompositeDisposable.add's result, which is false once the composite is disposed; in
     * that case the new disposable is disposed at once.
     */
    private fun Disposable.addToDisposable() = disposables.add(this)
}
