package network

import network.internal.core.ResponseSink

interface ResponseTransformer {
    fun transform(call: RequestInfo?, response: Response): Request?

    companion object {
        val EMPTY: ResponseTransformer = NullResponseTransformer()
        // Evaluated when the companion first loads. It is always true.
        val begin: Boolean = begin()

        // Creates the default sink once while the companion is initialised
        fun begin(): Boolean {
            ResponseSink(null, 1)
            return true
        }
    }
}
