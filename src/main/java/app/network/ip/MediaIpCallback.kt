package app.network.ip

import network.f
import network.g
import network.l0
import java.io.IOException

/**
 * Stores the response body as [IpChecker.mediaIp] (empty on failure) and
 * re-checks whether to send the IP report.
 */
class MediaIpCallback(val owner: IpChecker) : g {
    /**
     * An empty string, unlike null, counts as answered, so a failed lookup still lets the report
     * go out.
     */
    override fun onFailure(f: f, e: IOException) {
        owner.mediaIp = ""
        IpChecker.sendIpReport(owner)
    }

    override fun onResponse(f: f, response: l0) {
        owner.mediaIp = response.m?.B()
        IpChecker.sendIpReport(owner)
    }
}
