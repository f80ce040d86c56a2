/*
 * Declares an interception contract: intercept gets a Chain exposing the current request, call and
 * connection, and must return a Response.
 */
package network

import okhttp3.Call
import okhttp3.Connection
import okhttp3.Request
import okhttp3.Response

interface Interceptor {
    interface Chain {
        fun connection(): Connection

        fun proceed(request: Request): Response

        fun call(): Call

        fun request(): Request
    }

    fun intercept(chain: Chain): Response
}
