package app.cache.auth

import app.cache.ManagerHolder
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Authenticator
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthInterceptor: Authenticator {
    val lock = ReentrantLock()
    override fun authenticate(route: Route?, response: Response): Request? {
        // Fails the request outright when ManagerHolder.manager was never set.
        val manager = ManagerHolder.manager ?: throw Exception("UserManagementFactory must be initialized first!")
        // One refresh per 401: a retried request refused again gives up (null).
        if (response.priorResponse != null) return null
        val sent = response.request.header("authorization")
        // One thread refreshes (and waits for the answer); threads arriving meanwhile wait for
        // the lock and reuse the new token.
        lock.lock()
        try {
            if (manager.authHeader == sent) manager.refreshAccessToken()
        } finally {
            lock.unlock()
        }
        val authHeader = manager.authHeader
        if (authHeader.isEmpty() || authHeader == sent) return null
        // Rebuild the original request with the authorization header replaced
        val request = response.request
        // Existing authorization values are replaced so the rebuilt request carries exactly one;
        // url, method, body and tags are kept.
        return request.newBuilder().header("authorization", authHeader).build()
    }
}
