/*
 * Declares one callback that turns a loading indicator on or off.
 */
package app.user.callbacks

interface ProgressCallback {
    fun setLoading(loading: Boolean)
}
