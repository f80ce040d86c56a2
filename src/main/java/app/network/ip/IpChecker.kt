/*
 * Gathers five IP values from separate lookups and reports them to the user info endpoint. Each
 * lookup callback stores one field, an empty string on failure, and calls sendIpReport, so a
 * report can go out only once all five have answered. The last sent values live in SettingsStore
 * under the key fields. IpReportCallback writes them after a response and clears lastQueuedIps
 * after a failure, and both sides change lastQueuedIps under the checker's own lock.
 */
package app.network.ip

import android.content.Context
import android.provider.Settings
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.cache.storage.api.SettingsStore
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IpChecker(
    val context: Context,
    var httpClient: OkHttpClient,
    var prefsManager: SettingsStore
) {
    /**
     * Null means this lookup has not answered yet, and an empty string means it failed.
     */
    var mediaIp: String? = null
    var tvIp: String? = null
    var shareIp: String? = null
    var publicIp: String? = null
    var redirectorIp:String? = null
    val checkTag = "checkNetworkInfo"
    /**
     * The five values last handed to the network. They are compared by content, so an identical
     * set is not queued twice.
     */
    var lastQueuedIps: List<String?>? = null
    /**
     * Preference keys holding the last sent values. sendIpReport reads them and IpReportCallback
     * writes them.
     */
    val mediaIpKey = "lastSentCinemanaIP"
    val shareIpKey = "lastSentShareIP"
    val publicIpKey = "lastSentPublicIP"
    val tvIpKey = "lastTVIP"
    val redirectorKey = "lastSentGoogleRedirector"

    var mediaUrl = "https://media.example/whatismyip"
    val shareUrl = "https://files.example/whatismyip"
    val tvUrl = "https://video.example/whatismyip"
    val clipUrl = "https://portal.example/clip"
    val redirectorUrl = "https://redirector.googlevideo.com/report_mapping?di=no"
    val userInfoUrl = "https://media.example/api/info/userInfo"

    companion object {


        /* called after each IP (media, share, public, TV, redirector) lookup answers;
        once all five values are known and any of them differs from the last sent
        value stored in prefs, posts the IP report
         */

        @JvmStatic
        fun sendIpReport(checker: IpChecker) {
            // Callbacks run on OkHttp worker threads. The lock makes the check and the update of
            // lastQueuedIps one step, so two callbacks cannot both send the same set.
            synchronized(checker) {

            var sharedIP = checker.prefsManager.read(checker.mediaIpKey, checker.context)
            var shareIP = checker.prefsManager.read(checker.shareIpKey, checker.context)
            var lastTvIp = checker.prefsManager.read(checker.tvIpKey, checker.context)
            var lastPublicIp = checker.prefsManager.read(checker.publicIpKey, checker.context)
            var lastRedirectorIP = checker.prefsManager.read(checker.redirectorKey, checker.context)

            // Any null field means a lookup is still pending, so nothing is sent.
            if (checker.mediaIp != null && checker.shareIp != null && checker.tvIp != null && checker.publicIp != null && checker.redirectorIp != null) {
                val queuedIps = listOf(checker.mediaIp, checker.shareIp, checker.tvIp, checker.publicIp, checker.redirectorIp)
                // A report needs at least one value that differs from its stored value, and a set
                // that differs from the one already queued. For example, a change in only the
                // public IP is enough.
                if ((checker.mediaIp != sharedIP || checker.shareIp != shareIP || checker.tvIp != lastTvIp || checker.publicIp != lastPublicIp || checker.redirectorIp != lastRedirectorIP) && queuedIps != checker.lastQueuedIps) {
                    checker.lastQueuedIps = queuedIps
                    val responseCallback = IpReportCallback(checker)
                    val jsonObject = JSONObject()
                    try {
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                        val calendar = Date()

                        lateinit var reservation: String
                        reservation = if (checker.mediaIp != "" && checker.shareIp != "" && checker.tvIp != "") {
                            if (checker.mediaIp == checker.shareIp && checker.mediaIp == checker.tvIp)
                                "0"
                            else
                                "1"
                        } else {
                            "2"
                        }

                        jsonObject.put("pbip", checker.publicIp)
                        jsonObject.put("prip", checker.mediaIp)
                        jsonObject.put("refrrer", "7")
                        jsonObject.put("check_ip1", checker.mediaIp)
                        jsonObject.put("check_ip2", checker.shareIp)
                        jsonObject.put("check_ip3", checker.tvIp)
                        jsonObject.put("rsrv", reservation)
                        jsonObject.put("ggc_info", checker.redirectorIp)

                        // form-encoded fields: info, then clientDate
                        val info = jsonObject.toString()
                        // Uses the device's default time zone, and the English locale keeps the
                        // digits ASCII.
                        val clientDate = sdf.format(calendar)
                        val body = FormBody.Builder().add("info", info).add("clientDate", clientDate).build()

                        val request = Request.Builder()
                            .url(checker.userInfoUrl)
                            .header("Device-ID", Settings.Secure.getString(checker.context.contentResolver, Settings.Secure.ANDROID_ID))
                            .method("POST", body).build()
                        // The request is sent asynchronously, and IpReportCallback, not this
                        // method, updates the stored values.
                        FirebasePerfOkHttpClient.enqueue(checker.httpClient.newCall(request), responseCallback)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            }
        }
    }
}
