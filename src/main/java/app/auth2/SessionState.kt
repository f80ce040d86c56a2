/*
 * Lists the session states, each with a fixed integer code from 0 to 2.
 */
package app.auth2

enum class SessionState(val code: Int) {

    LOGGED_OUT(0),
    LOGGED_IN(1),
    ZOMBIE(2);

    companion object {
    }


}
