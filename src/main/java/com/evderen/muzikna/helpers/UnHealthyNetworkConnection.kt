package com.evderen.muzikna.helpers

/**
 * Thrown when the health check reports no usable internet connection.
 */
class UnHealthyNetworkConnection : Exception("Network connection is not healthy")
