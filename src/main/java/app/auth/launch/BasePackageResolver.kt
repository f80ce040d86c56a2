package app.auth.launch

import android.content.Context
import app.account.client.AccountStore
import app.account.client.AuthConfig

open class BasePackageResolver constructor(
    context: Context,
    private val configuration: AuthConfig,
) : AccountStore(context) {

    /**
     * The fallback drops the last dot segment, so "com.example.usermanagement" becomes
     * "com.example".
     */
    override fun getBasePackage(): String {
        // Without a configured package, use the parent of the default package name
        return configuration.clientInformation.packageName ?: ("com.example.usermanagement".split(".")
            .dropLast(1).joinToString("."))
    }
}
