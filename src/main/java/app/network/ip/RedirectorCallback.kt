package app.network.ip

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class RedirectorCallback(val owner: IpChecker) : Callback {
    /**
     * A failure leaves redirectorIp unchanged, so while it is null no report is sent.
     */
    override fun onFailure(call: Call, e: IOException) {
        IpChecker.sendIpReport(owner);
    }

    override fun onResponse(call: Call, response: Response) {
        owner.redirectorIp = response.body?.string();
        IpChecker.sendIpReport(owner);
    }
}
