/*
 * Parses an OkHttp response body as JSON and passes its "access_token" to the listener in
 * AuthListenerHolder. Network errors, non-success statuses, missing tokens and parse errors all
 * end in onAuthFailed.
 */
package app.auth.callback

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class AuthCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        AuthListenerHolder.listener?.onAuthFailed()
    }

    override fun onResponse(call: Call, response: Response) {

        try {
            val body = response.body?.string()
            // A missing or non-JSON body throws here, and the catch below reports it as a failure.
            val accessToken = JSONObject(body).optString("access_token")
            if (response.isSuccessful && accessToken.isNotEmpty()) {
                AuthListenerHolder.listener?.onTokenReceived(accessToken)
            } else {
                AuthListenerHolder.listener?.onAuthFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AuthListenerHolder.listener?.onAuthFailed()
        }

    }
}
