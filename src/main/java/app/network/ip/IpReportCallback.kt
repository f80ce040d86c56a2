/*
 * Finishes a report send. Any HTTP response, whatever its status, stores the checker's current
 * five values as last sent. A network failure clears lastQueuedIps instead, so the same set can be
 * sent again.
 */
package app.network.ip

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * On a response, stores each reported IP as the last sent value.
 */
class IpReportCallback(val owner: IpChecker) : Callback {

    override fun onResponse(call: Call, response: Response) {
        response.close()
        // The non-null assertions rely on sendIpReport having required all five fields before
        // sending.
        owner.prefsManager.write(owner.mediaIpKey, owner.mediaIp!!, owner.context)
        owner.prefsManager.write(owner.shareIpKey, owner.shareIp!!, owner.context)
        owner.prefsManager.write(owner.tvIpKey, owner.tvIp!!, owner.context)
        owner.prefsManager.write(owner.publicIpKey, owner.publicIp!!, owner.context)
        owner.prefsManager.write(owner.redirectorKey, owner.redirectorIp!!, owner.context)
    }

    override fun onFailure(call: Call, e: IOException) {
        synchronized(owner) { owner.lastQueuedIps = null }
    }
}
