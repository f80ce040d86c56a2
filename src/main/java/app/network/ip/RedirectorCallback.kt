package app.network.ip

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class RedirectorCallback(val owner: IpChecker) : Callback {
    /**
     * As with the other lookups, a failure stores an empty value, which counts as answered.
     */
    override fun onFailure(call: Call, e: IOException) {
        owner.redirectorIp = ""
        IpChecker.sendIpReport(owner);
    }

    override fun onResponse(call: Call, response: Response) {
        owner.redirectorIp = response.body?.string();
        IpChecker.sendIpReport(owner);
    }
}
