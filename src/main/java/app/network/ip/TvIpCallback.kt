package app.network.ip

import network.f
import network.g
import network.l0
import java.io.IOException

/**
 * Success or failure, each answer triggers a report check. A failure stores an empty value.
 */
class TvIpCallback(val owner: IpChecker) : g {
    override fun onFailure(f: f, e: IOException) {
        owner.tvIp = ""
        IpChecker.sendIpReport(owner)
    }

    override fun onResponse(f: f, response: l0) {
        owner.tvIp = response.m?.B()
        IpChecker.sendIpReport(owner)
    }
}
