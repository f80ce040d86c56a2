/*
 * Plays the system's side of "Add account". It binds the authenticator service, calls addAccount
 * on its binder by reflection, and reads the Intent returned in the response Bundle. The Intent
 * must name LoginActivity and must launch.
 */
package com.evderen.muzikna.account

import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.service.AccountAuthenticatorService
import com.evderen.muzikna.ui.authentication.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** A7: "Add account" in the system settings binds the app's authenticator, which hands back LoginActivity. */
@RunWith(RobolectricTestRunner::class)
class AddAccountTest {

    @Test
    fun addAccountOpensLogin() {
        // The caller check on the authenticator binder requires ACCOUNT_MANAGER, so the test's
        // process is granted it first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER")
        val binder = Robolectric.setupService(AccountAuthenticatorService::class.java)
            .onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))
        // The system's side of the binder call: IAccountAuthenticator.addAccount with a response callback.
        val responseType = Class.forName("android.accounts.IAccountAuthenticatorResponse")
        var result: Bundle? = null
        // Only onResult is recorded; every other callback is ignored and returns null.
        val response = Proxy.newProxyInstance(responseType.classLoader, arrayOf(responseType)) { _, method, args ->
            if (method.name == "onResult") result = args[0] as Bundle
            null
        }
        // Calls addAccount with the app's account type, no token type, no features and empty
        // options.
        binder.javaClass.getMethod("addAccount", responseType, String::class.java, String::class.java,
            Array<String>::class.java, Bundle::class.java)
            .invoke(binder, response, "com.evderen.muzikna", null, null, Bundle())

        // Both !! operators fail the test if the authenticator replied without a KEY_INTENT.
        val intent = result!!.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertEquals(LoginActivity::class.java, AppRunner.launch(intent).javaClass)
    }
}
