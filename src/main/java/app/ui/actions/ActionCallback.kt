/*
 * A callback that takes nothing, returns nothing and is called with ().
 */
package app.ui.actions

fun interface ActionCallback {
    operator fun invoke()
}
