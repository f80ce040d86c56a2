/*
 * Checks that tapping "Forgot password?" on the login screen starts a VIEW intent for the account
 * site's page, without opening it.
 */
package com.evderen.muzikna.account

import android.content.Intent
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A6: "Forgot password?" opens the browser on the account site's page. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @Test
    fun forgotPasswordOpensBrowser() {
        // The back end runs before launch, so the router's requests reach it.
        TestBackend.server
        // With no session, following the launcher lands on the login screen.
        val login = AppRunner.follow(AppRunner.launch())
        TestSession.click(login, R.string.lv_forgot_password)
        val browser = AppRunner.started(login)
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The whole address is compared, so any change to the account site's path fails here.
        assertEquals("https://account.example/core/account/forgotpassword", browser.dataString)
    }
}
