/*
 * Holds one shared listener slot; while it is null, AuthCallback results are dropped.
 */
package app.auth.callback

object AuthListenerHolder {
    var listener: AuthListener? = null
}
