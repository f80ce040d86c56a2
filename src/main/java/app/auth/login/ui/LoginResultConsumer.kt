package app.auth.login.ui

import q.a.v.e

class LoginResultConsumer<T>(val loginViewModel: LoginViewModel) : e<Boolean> {
    override fun accept(acountsResult: Boolean?) {
        loginViewModel.loginSuccess.postValue(acountsResult)
    }
}
