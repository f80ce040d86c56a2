package app.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one setting that points the hosts the code names (musicapi.example, account.example, ...) at another
 * server: the system property `muzikna.backend`, e.g. http://127.0.0.1:8089, which the start command and the
 * tests set to the back-end stand-in. The original host becomes the first path segment. Unset, every request
 * goes to the address the code wrote.
 */
object BackendHosts : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = System.getProperty("muzikna.backend")?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url
        if (url.host == backend.host && url.port == backend.port) return chain.proceed(request)
        val redirected = backend.newBuilder()
            .addPathSegment(url.host)
            .addEncodedPathSegments(url.encodedPath.removePrefix("/"))
            .encodedQuery(url.encodedQuery)
            .build()
        return chain.proceed(request.newBuilder().url(redirected).build())
    }
}
