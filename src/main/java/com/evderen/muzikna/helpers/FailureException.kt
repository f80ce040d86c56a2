package com.evderen.muzikna.helpers

/**
 * Thrown when a resource did not come back as SUCCESS with data; the message tells why.
 */
class FailureException(message: String) : Exception(message)
