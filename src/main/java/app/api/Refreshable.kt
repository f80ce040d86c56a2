/*
 * Declares one no-argument refresh operation for implementers to perform.
 */
package app.api

interface Refreshable {
    fun refresh()
}
