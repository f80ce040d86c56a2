package network

/**
 * Returns null for every call and response.
 */
class NullResponseTransformer : ResponseTransformer {
    public override fun transform(call: RequestInfo?, response: Response): Request? {
        return null
    }
}
