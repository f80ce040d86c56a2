/*
 * Process-wide mutable slot for the AccountManager, null until something assigns it.
 */
package app.cache

import app.account.AccountManager

object ManagerHolder {
    @JvmField
    var manager: AccountManager? = null
}
