/*
 * Stages of an expand or collapse, plus NONE for any other end.
 */
package app.ui.actions

enum class ExpandState {
    EXPANDING, EXPANDED, COLLAPSING, COLLAPSED, NONE
}
