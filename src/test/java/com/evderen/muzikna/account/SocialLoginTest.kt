package com.evderen.muzikna.account

import app.cache.ManagerHolder
import backend.AccountRoutes
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.startup.RouterActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A5: Google and Facebook sign-in. The SDKs' own screens can't run here; the test hands the app what they would
 * (Google's result Intent with a server auth code, Facebook's new current access token), and the app's exchange
 * (oauth2/v4/token and core/connect/google, core/connect/facebook) runs against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest {

    @Test
    fun facebookSignIn() {
        TestBackend.server
        // Starting an activity the manifest does not declare fails, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val login = AppRunner.follow(AppRunner.launch())
        // The Facebook button shows once the online check (every 2 s) has answered.
        repeat(60) { if (login.getString(R.string.lv_login_facebook) !in AppRunner.record(login)) AppRunner.idle(100) }
        TestSession.click(login, R.string.lv_login_facebook)
        assertEquals("com.facebook.FacebookActivity", AppRunner.started(login).component!!.className)
        AccessToken.setCurrentAccessToken(AccessToken(AccountRoutes.issueFacebookToken("newcomer@muzikna.example"),
            login.getString(R.string.facebook_app_id), "fb-2", listOf("email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
            null, null, null))
        assertEquals(RouterActivity::class.java.name, AppRunner.started(login).component!!.className)
        assertEquals("2", ManagerHolder.manager!!.scheme.getId())
        TestSession.logout()
    }

    @Test
    fun googleSignIn() {
        TestBackend.server
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val login = AppRunner.follow(AppRunner.launch())
        repeat(60) { if (login.getString(R.string.lv_login_google) !in AppRunner.record(login)) AppRunner.idle(100) }
        TestSession.click(login, R.string.lv_login_google)
        val chooser = AppRunner.started(login)
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", chooser.component!!.className)
        // What the account chooser returns: the signed-in account, with a one-time server auth code.
        val account = GoogleSignInAccount.zab("""{"id":"g-3","email":"listener@muzikna.example","expirationTime":"${Long.MAX_VALUE / 2000}",
            "obfuscatedIdentifier":"g-3","grantedScopes":["email"],"serverAuthCode":"${AccountRoutes.issueGoogleCode("listener@muzikna.example")}"}""")
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        assertEquals(RouterActivity::class.java.name, AppRunner.started(login).component!!.className)
        assertEquals("1", ManagerHolder.manager!!.scheme.getId())
        TestSession.logout()
    }
}
