package app.network.ip

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Share-service IP callback. Stores the response body as the current share
 * IP under [IpChecker.shareIp] and re-checks whether to send the IP report.
 */
class ShareIpCallback(val owner: IpChecker) : Callback {
    /**
     * Empty rather than null marks this lookup as finished, so sendIpReport can proceed once the
     * others answer.
     */
    override fun onFailure(f: Call, e: IOException) {
        owner.shareIp = ""
        IpChecker.sendIpReport(owner)
    }

    override fun onResponse(f: Call, response: Response) {
        owner.shareIp = response.body?.string()
        IpChecker.sendIpReport(owner)
    }
}
