/*
 * Walks from the login screen to registration and checks two field errors before a successful
 * sign-up. A confirmation that differs from the password puts the mismatch message on the confirm
 * field. The name "listener", already on the server, puts the taken message on the username field
 * once the server has answered. With the name "fresh", the app starts RouterActivity, the server's
 * users list holds the new name, and logging in with it and the chosen password works.
 */
package com.evderen.muzikna.account

import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.authentication.register.RegisterActivity
import com.evderen.muzikna.ui.startup.RouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A4: register (back to the start screen); mismatched passwords and the server's "user name taken" show on their fields. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterTest {

    /**
     * Looks the field up by its hint and reads the field's own error, falling back to its
     * EditText's error; the result is null when neither is set.
     */
    private fun error(activity: android.app.Activity, hint: Int) =
        TestSession.field(activity, hint).let { (it.error ?: it.editText!!.error)?.toString() }

    @Test
    fun registerWithFieldErrors() {
        TestBackend.server
        val login = AppRunner.follow(AppRunner.launch())
        TestSession.click(login, R.string.lv_register)
        val register = AppRunner.follow(login)
        assertEquals(RegisterActivity::class.java, register.javaClass)

        TestSession.type(register, R.string.lv_username, "listener")
        TestSession.type(register, R.string.lv_email, "fresh@muzikna.example")
        TestSession.type(register, R.string.lv_password, "Fresh1234")
        // Differs from the password only by a trailing 5.
        TestSession.type(register, R.string.lv_confirm_password, "Fresh12345")
        TestSession.click(register, R.string.lv_register)
        assertEquals(register.getString(R.string.repeat_password_not_match_error), error(register, R.string.lv_confirm_password))

        TestSession.type(register, R.string.lv_confirm_password, "Fresh1234")
        TestSession.click(register, R.string.lv_register)
        AppRunner.settle(40)
        assertEquals(register.getString(R.string.error_username_already_taken), error(register, R.string.lv_username))

        // Only the name changes; the email and both passwords keep the values typed above.
        TestSession.type(register, R.string.lv_username, "fresh")
        TestSession.click(register, R.string.lv_register)
        assertEquals(RouterActivity::class.java.name, AppRunner.started(register).component!!.className)
        assertTrue(TestBackend.server.list("users").any { it["username"].asString == "fresh" })
        TestSession.loginAs("fresh", "Fresh1234")
        TestSession.logout()
    }
}
