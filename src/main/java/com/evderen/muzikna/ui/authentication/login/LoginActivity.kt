package com.evderen.muzikna.ui.authentication.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.auth.login.ui.LoginFragment
import app.ui.base2.SingleFragmentActivity

/**
 * Hosts a single LoginFragment.
 */
class LoginActivity : SingleFragmentActivity() {

    companion object {
        /**
         * Started from inside the app: closing the login returns to the router with [extras].
         */
        @JvmStatic
        fun createIntent(activity: Context, extras: Bundle?): Intent =
            Intent(activity, LoginActivity::class.java).apply {
                extras?.let { putExtras(it) }
                putExtra("createdFromApp", true)
            }

        /**
         * Re-login after an expired session; the result goes back to the caller.
         */
        @JvmStatic
        fun start(context: Context, expireLogin: Boolean): Intent =
            Intent(context, LoginActivity::class.java).putExtra("expireLogin", expireLogin)
    }

    override fun createFragment(): Fragment = LoginFragment()
}
