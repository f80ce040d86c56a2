/*
 * Starts five asynchronous GET requests at once. Each request uses a URL held by the view model's
 * IpChecker and goes out through that checker's shared OkHttpClient. Each response goes to its own
 * callback object, and every callback is given the same IpChecker, so results flow back into it
 * rather than to the caller. FirebasePerfOkHttpClient.enqueue wraps OkHttp's enqueue so each call
 * is also traced for performance monitoring.
 */
package app.startup.router

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.network.ip.IpChecker
import app.network.ip.MediaIpCallback
import app.network.ip.ShareIpCallback
import app.network.ip.TvIpCallback
import app.network.ip.PublicIpCallback
import app.network.ip.RedirectorCallback
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

class CheckNetworkInfoJob(
    private val viewModel: RouterViewModel) {
    /**
     * Returns right away; the calls run on OkHttp's dispatcher threads and may finish in any
     * order, and none of them waits for another.
     */
    fun run() {
        val info: IpChecker = viewModel.networkInformation
        val client: OkHttpClient = info.httpClient
        val cinemaCallback: Callback = MediaIpCallback(info)
        val cinemaRequest: Request = Request.Builder().url(
            info.mediaUrl).get().build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(
            cinemaRequest), cinemaCallback)
        val shareCallback: Callback = ShareIpCallback(info)
        val shareRequest: Request = Request.Builder().url(
            info.shareUrl).get().build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(
            shareRequest), shareCallback)
        val tvCallback: Callback = TvIpCallback(info)
        val tvRequest: Request = Request.Builder().url(
            info.tvUrl).get().build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(tvRequest),
            tvCallback)
        val clipCallback: Callback = PublicIpCallback(info)
        val clipRequest: Request = Request.Builder().url(
            info.clipUrl).get().build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(
            clipRequest), clipCallback)
        val redirectorCallback: Callback = RedirectorCallback(info)
        val redirectorRequest: Request = Request.Builder().url(
            info.redirectorUrl).get().build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(
            redirectorRequest), redirectorCallback)
    }
}
