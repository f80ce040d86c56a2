/*
 * Holds a download item's identifier as a mutable string.
 */
package app.download

class DownloadItemId(var value: String)
