/*
 * Declares the callback that reports a login outcome along with any validation errors.
 */
package app.user.callbacks

import registration.validation.ValidationErrors

interface LoginCallbacks {
    fun notifyLoginResult(loggedIn: Boolean, errors: ValidationErrors?)
}
