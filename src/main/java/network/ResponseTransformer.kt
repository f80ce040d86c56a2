/*
 * Maps a route and response to an optional new Request, with a shared null-returning instance held
 * in the companion.
 */
package network

import okhttp3.Request
import okhttp3.Response
import okhttp3.Route as RequestInfo
import okhttp3.internal.authenticator.JavaNetAuthenticator as ResponseSink

interface ResponseTransformer {
    fun transform(call: RequestInfo?, response: Response): Request?

    companion object {
        val EMPTY: ResponseTransformer = NullResponseTransformer()
        // Companion initialisation evaluates this property, so the first use of EMPTY also runs
        // begin and constructs the JavaNetAuthenticator.
        val begin: Boolean = begin()

        // Creates the default sink once while the companion is initialised
        fun begin(): Boolean {
            ResponseSink()
            return true
        }
    }
}
