/*
 * A ResponseTransformer that ignores both route and response and always returns null.
 */
package network

import okhttp3.Request
import okhttp3.Response
import okhttp3.Route as RequestInfo

class NullResponseTransformer : ResponseTransformer {
    public override fun transform(call: RequestInfo?, response: Response): Request? {
        return null
    }
}
