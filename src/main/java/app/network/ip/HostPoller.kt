/*
 * Checks connectivity by fetching a URL through OkHttp. A success status means reachable, and an
 * IOException means not reachable. The periodic method polls on the io scheduler and drops
 * repeated results, while the one-shot method runs the same check once.
 */
package app.network.ip

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.github.pwittchen.reactivenetwork.library.rx2.Preconditions
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingStrategy
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.error.ErrorHandler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Requests a host on a fixed schedule and emits whether each response was
 * successful, skipping repeated values.
 */
open class HostPoller(

    val httpClient: OkHttpClient
) : InternetObservingStrategy {

    override fun observeInternetConnectivity(
        initialDelayMs: Int,
        periodMs: Int,
        host: String,
        port: Int,
        connectTimeoutMs: Int,
        readTimeoutMs: Int,
        errorHandler: ErrorHandler
    ): Observable<Boolean> {
        // Bad arguments throw when this method is called, before anything subscribes. Port,
        // timeouts and the error handler are checked, but the request uses only host, and its
        // timeouts come from the injected client.
        require(initialDelayMs >= 0) { "initialIntervalInMs is not a positive number" }
        Preconditions.checkGreaterThanZero(periodMs, "intervalInMs is not a positive number")
        require(host.isNotEmpty()) { "host is null or empty" }
        Preconditions.checkGreaterThanZero(port, "port is not a positive number")
        Preconditions.checkGreaterThanZero(connectTimeoutMs, "timeoutInMs is not a positive number")
        Preconditions.checkNotNull(errorHandler, "errorHandler is null")

        // Ticks start after initialDelayMs and repeat every periodMs. Checks that give true, true,
        // false emit only true and then false.
        return Observable.interval(
            initialDelayMs.toLong(),
            periodMs.toLong(),
            TimeUnit.MILLISECONDS,
            Schedulers.io()
        ).map(Function<Long, Boolean> { _ -> isReachable(host) }).distinctUntilChanged()
    }

    /**
     * Port, timeout and the expected response code are ignored. The result is one isSuccessful
     * check.
     */
    override fun checkInternetConnectivity(
        host: String,
        port: Int,
        timeoutInMs: Int,
        httpResponse: Int,
        errorHandler: ErrorHandler
    ): Single<Boolean> = Single.fromCallable { isReachable(host) }.subscribeOn(Schedulers.io())

    override fun getDefaultPingHost(): String = "https://api.example/health"

    /**
     * host is used as the full request URL, so it needs a scheme, as the default ping host has.
     */
    private fun isReachable(host: String): Boolean {
            val request = Request.Builder()
                .url(host)
                .get()
                .build()

            return try {
                val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
                // use closes the response. isSuccessful is true only for codes 200 to 299, so a
                // 404 counts as unreachable.
                response.use { it.isSuccessful }
            } catch (ex: IOException) {
                ex.printStackTrace()
                ex.message
                false
            }
    }
}
