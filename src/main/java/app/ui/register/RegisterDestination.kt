/*
 * Registration destinations; Finished, the only one, makes RegisterFragment close the flow.
 */
package app.ui.register

sealed class RegisterDestination {
    object Finished : RegisterDestination()
}
