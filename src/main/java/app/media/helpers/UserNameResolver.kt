/*
 * Rx mapping that passes a non-blank name through unchanged. A blank name becomes the logged-in
 * account's user name, or an empty string when no one is logged in.
 */
package app.media.helpers

import app.account.AccountManager
import io.reactivex.functions.Function

internal class UserNameResolver(private val source: AccountManager) : Function<String, String> {
    override fun apply(name: String): String =
            if (name.isBlank()) {
                if (source.isLoggedIn())
                    source.scheme.getUserName()
                else
                    ""
            } else {
                name
            }
}
