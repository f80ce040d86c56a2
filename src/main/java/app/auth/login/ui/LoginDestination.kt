/*
 * Lists the navigation targets that the fragment's handleDestination acts on; only
 * ResultDestination carries data, an optional activity result code.
 */
package app.auth.login.ui

sealed class LoginDestination {

    object ForgotPasswordDestination : LoginDestination()

    object RegisterDestination : LoginDestination()

    object CloseDestination : LoginDestination()

    object GoogleLoginDestination : LoginDestination()

    object FacebookLoginDestination : LoginDestination()

    class ResultDestination @JvmOverloads constructor(
        val resultCode: Int? = null
    ) : LoginDestination()
}
