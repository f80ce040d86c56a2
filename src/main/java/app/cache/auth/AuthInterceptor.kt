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
    override fun authenticate(route: Route?, response: Response): Request {
        // Fails the request outright when ManagerHolder.manager was never set.
        val manager = ManagerHolder.manager ?: throw Exception("UserManagementFactory must be initialized first!")
        // Only the thread that wins tryLock refreshes the token; threads arriving during the
        // refresh block below until it ends.
        val authHeader = if (lock.tryLock()) {
            try {
                manager.refreshAccessToken()
            } finally {
                lock.unlock()
            }
            manager.authHeader
        } else {
            // Waits for the refreshing thread, then reads the header after its refresh.
            lock.lock()
            val authHeader = manager.authHeader
            lock.unlock()
            authHeader
        }
        // Rebuild the original request with the authorization header replaced
        val request = response.request
        // Existing authorization values are replaced so the rebuilt request carries exactly one;
        // url, method, body and tags are kept.
        return request.newBuilder().header("authorization", authHeader).build()
    }
}
