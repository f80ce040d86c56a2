package app.network.ip

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import c.g.a.a.h
import c.g.b.a.a.a.b.a.b
import c.g.b.a.a.a.b.a.c.a_2
import network.e0
import network.g0
import q.a.i
import q.a.v.f
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Requests a host on a fixed schedule and emits whether each response was
 * successful, skipping repeated values.
 */
open class HostPoller(

    val httpClient: e0
) : b {

    override fun a(
        initialDelayMs: Int,
        periodMs: Int,
        host: String,
        port: Int,
        connectTimeoutMs: Int,
        readTimeoutMs: Int,
        errorHandler: a_2
    ): i<Boolean> {
        // A zero initial delay is accepted, so the first request can go out immediately.
        require(initialDelayMs >= 0) { "initialIntervalInMs is not a positive number" }
        h.c(periodMs, "intervalInMs is not a positive number")
        require(host.isNotEmpty()) { "host is null or empty" }
        h.c(port, "port is not a positive number")
        h.c(connectTimeoutMs, "timeoutInMs is not a positive number")
        h.k(errorHandler, "errorHandler is null")

        // The tick value is ignored. Each tick only sends the request, and its result becomes the
        // emitted value.
        return i.n(
            initialDelayMs.toLong(),
            periodMs.toLong(),
            TimeUnit.MILLISECONDS,
            q.a.y.a_2.c_4
        ).o(f<Any, Boolean> { _ ->
            val request = g0.a_2()
                .i(host)
                .c()
                .b()

            // An IOException becomes false instead of an error, so one failed request does not end
            // the polling stream.
            try {
                val response = FirebasePerfOkHttpClient.execute(httpClient.a(request))
                response.i()
            } catch (ex: IOException) {
                ex.printStackTrace()
                ex.message
                false
            }
        }).g()
    }
}
