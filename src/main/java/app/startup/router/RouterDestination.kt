/*
 * The screens the router can send the user to.
 */
package app.startup.router

enum class RouterDestination {
    GOTO_HOME,
    GOTO_PREFERENCES,
    GOTO_LOGIN
}
