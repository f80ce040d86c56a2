package app.network.ip

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Parses the public-IP-service JSON response and forwards the value back
 * to the [IpChecker] owner via [IpChecker.sendIpReport].
 */
class PublicIpCallback(val owner: IpChecker) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        owner.publicIp = ""
        IpChecker.sendIpReport(owner)
    }

    /**
     * The body should be a JSON object with an "ip" field. A parse failure stores an empty value,
     * which still counts as answered.
     */
    override fun onResponse(call: Call, response: Response) {
        var ip = ""
        try {
            val json = JSONObject(response.body?.string())
            ip = json.getString("ip")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        owner.publicIp = ip
        IpChecker.sendIpReport(owner)
    }
}
