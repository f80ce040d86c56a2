package app.network.ip

import network.f
import network.g
import network.l0
import java.io.IOException

/**
 * Share-service IP callback. Stores the response body as the current share
 * IP under [IpChecker.shareIp] and re-checks whether to send the IP report.
 */
class ShareIpCallback(val owner: IpChecker) : g {
    /**
     * Empty rather than null marks this lookup as finished, so sendIpReport can proceed once the
     * others answer.
     */
    override fun onFailure(f: f, e: IOException) {
        owner.shareIp = ""
        IpChecker.sendIpReport(owner)
    }

    override fun onResponse(f: f, response: l0) {
        owner.shareIp = response.m?.B()
        IpChecker.sendIpReport(owner)
    }
}
