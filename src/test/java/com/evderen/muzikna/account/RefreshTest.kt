package com.evderen.muzikna.account

import app.auth2.SessionState
import app.cache.ManagerHolder
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A9: an expired access token is refreshed with the refresh token; a refused refresh marks the session ZOMBIE. */
@RunWith(RobolectricTestRunner::class)
class RefreshTest {

    private fun expireAccessTokens() = TestBackend.server.accessTokens.replaceAll { _, v -> v.first to 0L }

    @Test
    fun expiredTokenIsRefreshed() {
        TestSession.loginAs("listener", "Listen123")
        val manager = ManagerHolder.manager!!
        val old = manager.getAccessToken()
        expireAccessTokens()
        val router = AppRunner.launch()
        assertEquals(MainActivity::class.java.name, AppRunner.started(router).component!!.className)
        assertNotEquals(old, manager.getAccessToken())
        TestSession.logout()
    }

    @Test
    fun refusedRefreshMarksZombie() {
        TestSession.loginAs("listener", "Listen123")
        expireAccessTokens()
        TestBackend.server.refreshTokens.clear()
        AppRunner.launch()
        val manager = ManagerHolder.manager!!
        repeat(100) { if (manager.getLoginState().blockingGet() != SessionState.ZOMBIE) AppRunner.idle() }
        assertEquals(SessionState.ZOMBIE, manager.getLoginState().blockingGet())
        TestSession.logout()
    }
}
