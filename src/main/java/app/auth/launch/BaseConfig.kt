/*
 * Acts as the Android account authenticator for the app's accounts. Adding an account, updating
 * credentials, or asking for a token with none stored each answer with a Bundle whose KEY_INTENT
 * opens lunchClass. That intent carries the caller's response so the Activity can report back to
 * AccountManager. A token that is already stored is returned directly. Editing properties throws,
 * confirming credentials returns null, and no feature is ever reported present.
 */
package app.auth.launch

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * The app's account authenticator: adding an account, or a token the account lacks, opens
 * [lunchClass]. Its binder is handed out by AccountAuthenticatorService.
 */
abstract class BaseConfig(private val context: Context) : AbstractAccountAuthenticator(context) {

    /**
     * Subclasses name the Activity that every launch intent opens.
     */
    abstract val lunchClass: Class<out Activity>

    private fun launchBundle(response: AccountAuthenticatorResponse?): Bundle {
        val intent = Intent(context, lunchClass)
        // The response travels in the intent so the opened Activity can complete the pending
        // AccountManager request. It may be null.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        return Bundle().apply { putParcelable(AccountManager.KEY_INTENT, intent) }
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?,
        requiredFeatures: Array<out String>?, options: Bundle?
    ): Bundle = launchBundle(response)

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?, account: Account, authTokenType: String?,
        options: Bundle?
    ): Bundle {
        // peekAuthToken only reads the cached token for this account and type. It does not call
        // back into this authenticator.
        val token = AccountManager.get(context).peekAuthToken(account, authTokenType)
        // Null and empty both count as no token, so the user is sent to lunchClass again.
        if (token.isNullOrEmpty()) return launchBundle(response)
        return Bundle().apply {
            putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            putString(AccountManager.KEY_AUTHTOKEN, token)
        }
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle =
        throw UnsupportedOperationException()

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?
    ): Bundle? = null

    /**
     * The label is the token type string itself, and null when that is null.
     */
    override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?,
        options: Bundle?
    ): Bundle = launchBundle(response)

    /**
     * Answers false for any feature list, including a null or empty one.
     */
    override fun hasFeatures(
        response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?
    ): Bundle = Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
}
