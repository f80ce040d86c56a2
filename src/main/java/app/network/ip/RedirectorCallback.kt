package app.network.ip

import network.f
import network.g
import network.l0
import java.io.IOException

class RedirectorCallback(val owner: IpChecker) : g{
    /**
     * A failure leaves redirectorIp unchanged, so while it is null no report is sent.
     */
    override fun onFailure(call: f, e: IOException) {
        IpChecker.sendIpReport(owner);
    }

    override fun onResponse(call: f, response: l0) {
        owner.redirectorIp = response.m?.B();
        IpChecker.sendIpReport(owner);
    }
}
