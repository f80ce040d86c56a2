/*
 * Exposes one read-only flag saying whether something is available.
 */
package app.ui.actions

interface StateCheck {
    val isAvailable: Boolean
}
