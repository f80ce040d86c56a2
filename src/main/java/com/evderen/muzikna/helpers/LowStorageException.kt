package com.evderen.muzikna.helpers

/**
 * Thrown when the data partition has 200 MB or less free, so no download is started.
 */
class LowStorageException : Exception("Not enough free space to download")
