package app.account.base

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

/**
 * Keeps one Android account of type [getBasePackage] and gives the stores above it access to
 * the system [AccountManager] that holds that account's user data.
 */
abstract class BaseAccountStore(context: Context) {

    private val packageName: String = context.packageName

    val accountManager: AccountManager = AccountManager.get(context.applicationContext ?: context)

    fun accountManager(): AccountManager = accountManager

    /** The account type; subclasses may name another one. */
    open fun getBasePackage(): String = packageName

    /** The stored account, or null when none exists. */
    val accountOrNull: Account?
        get() = accountManager.getAccountsByType(getBasePackage()).firstOrNull()

    /** The stored account; throws when none exists. */
    val account: Account
        get() = accountOrNull ?: throw NoSuchElementException("Account does not exist.")

    fun requireAccount(): Account = account

    fun findAccount(): Account? = accountOrNull

    /** Adds an account named [name] of this store's type; false when it could not be added. */
    fun addAccount(name: String): Boolean =
        accountManager.addAccountExplicitly(Account(name, getBasePackage()), null, null)

    /** Removes the stored account, with all its user data, if there is one. */
    fun removeAccount() {
        accountOrNull?.let { accountManager.removeAccountExplicitly(it) }
    }
}
