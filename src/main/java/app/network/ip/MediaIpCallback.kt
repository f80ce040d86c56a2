package app.network.ip

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Stores the response body as [IpChecker.mediaIp] (empty on failure) and
 * re-checks whether to send the IP report.
 */
class MediaIpCallback(val owner: IpChecker) : Callback {
    /**
     * An empty string, unlike null, counts as answered, so a failed lookup still lets the report
     * go out.
     */
    override fun onFailure(f: Call, e: IOException) {
        owner.mediaIp = ""
        IpChecker.sendIpReport(owner)
    }

    override fun onResponse(f: Call, response: Response) {
        owner.mediaIp = response.body?.string()
        IpChecker.sendIpReport(owner)
    }
}
