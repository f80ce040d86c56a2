/*
 * Hosts the registration screen by returning a new RegisterFragment as its only fragment.
 */
package com.evderen.muzikna.ui.authentication.register

import androidx.fragment.app.Fragment
import app.ui.register.RegisterFragment
import app.ui.base2.SingleFragmentActivity

class RegisterActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return RegisterFragment()
    }
}
