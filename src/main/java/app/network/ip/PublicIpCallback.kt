package app.network.ip

import network.f
import network.g
import network.l0
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Parses the public-IP-service JSON response and forwards the value back
 * to the [IpChecker] owner via [IpChecker.sendIpReport].
 */
class PublicIpCallback(val owner: IpChecker) : g{

    override fun onFailure(call: f, e: IOException) {
        owner.publicIp = ""
        IpChecker.sendIpReport(owner)
    }

    /**
     * The body should be a JSON object with an "ip" field. A parse failure stores an empty value,
     * which still counts as answered.
     */
    override fun onResponse(call: f, response: l0) {
        var ip = ""
        try {
            val json = JSONObject(response.m?.B())
            ip = json.getString("ip")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        owner.publicIp = ip
        IpChecker.sendIpReport(owner)
    }
}
