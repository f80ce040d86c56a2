/*
 * Stores the TV lookup result in tvIp, either the response body or an empty string on failure,
 * then lets sendIpReport decide whether to report.
 */
package app.network.ip

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class TvIpCallback(val owner: IpChecker) : Callback {
    override fun onFailure(f: Call, e: IOException) {
        owner.tvIp = ""
        IpChecker.sendIpReport(owner)
    }

    override fun onResponse(f: Call, response: Response) {
        owner.tvIp = response.body?.string()
        IpChecker.sendIpReport(owner)
    }
}
