package app.cache.auth

import app.cache.ManagerHolder
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import network.c_2
import network.g0
import network.l0
import network.o0
import network.z_2

class AuthInterceptor: c_2 {
    val lock = ReentrantLock()
    override fun a(route: o0?, response: l0): g0 {
        // Fails the request outright when ManagerHolder.manager was never set.
        val manager = ManagerHolder.manager ?: throw Exception("UserManagementFactory must be initialized first!")
        // Only the thread that wins tryLock refreshes the token; threads arriving during the
        // refresh block below until it ends.
        val authHeader = if (lock.tryLock()) {
            manager.syncAccessToken()
            lock.unlock()
            ""
        } else {
            // Waits for the refreshing thread, then reads the header after its refresh.
            lock.lock()
            val authHeader = manager.getAuthHeader()
            lock.unlock()
            authHeader
        }
        // Rebuild the original request with the authorization header replaced
        val request = response.g
        val url = request.b
        val method = request.c_4
        val body = request.e_3
        val tags: MutableMap<Class<*>, Any> = if (request.f_3.isEmpty()) LinkedHashMap() else request.f_3.toMutableMap()
        val headersBuilder = request.d.f()
        z_2.f.a("authorization")
        z_2.f.b(authHeader, "authorization")
        // Existing authorization values are removed first so the rebuilt request carries exactly
        // one.
        headersBuilder.f("authorization")
        headersBuilder.c("authorization", authHeader)
        if (url == null) {
            throw IllegalStateException("url == null")
        }
        val headers = headersBuilder.d()
        // Tags are copied into an unmodifiable map, so the new request shares nothing with the
        // mutable copy.
        val immutableTags: Map<Class<*>, Any> = if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
        return g0(url, method, headers, body, immutableTags)
    }
}
