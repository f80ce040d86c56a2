/*
 * Posts each Boolean it receives, including null, into the view model's loginSuccess.
 */
package app.auth.login.ui

import io.reactivex.functions.Consumer

class LoginResultConsumer<T>(val loginViewModel: LoginViewModel) : Consumer<Boolean> {
    override fun accept(acountsResult: Boolean?) {
        loginViewModel.loginSuccess.postValue(acountsResult)
    }
}
