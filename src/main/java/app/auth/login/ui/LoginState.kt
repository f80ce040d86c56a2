/*
 * States of a login attempt; cancel and failure reset it to NONE.
 */
package app.auth.login.ui

enum class LoginState {
    LOGGING,
    LOGGING_WITH_GOOGLE,
    LOGGING_WITH_FACEBOOK,
    NONE
}
