/*
 * Receives the outcome of a token request: either a token or a failure.
 */
package app.auth.callback

interface AuthListener {
    fun onTokenReceived(accessToken: String)
    fun onAuthFailed()
}
