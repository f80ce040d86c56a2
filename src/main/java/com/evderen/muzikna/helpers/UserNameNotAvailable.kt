package com.evderen.muzikna.helpers

/**
 * Thrown when a user name is missing or blank.
 */
class UserNameNotAvailable(message: String = "User name is not available") : Exception(message)
