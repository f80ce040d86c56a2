package com.evderen.muzikna.account

import androidx.fragment.app.FragmentActivity
import app.auth2.SessionState
import app.cache.ManagerHolder
import app.startup.router.RouterFragment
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
        val router = AppRunner.launch() as FragmentActivity
        val manager = ManagerHolder.manager!!
        // Also until the refused profile request has ended (the router's retry countdown), so that no refusal's ZOMBIE write
        // is left to meet the account logout removes.
        val routing = router.supportFragmentManager.fragments.filterIsInstance<RouterFragment>().single().viewModel
        repeat(100) { if (manager.getLoginState().blockingGet() != SessionState.ZOMBIE || routing.isLoading.value != true) AppRunner.idle() }
        assertEquals(SessionState.ZOMBIE, manager.getLoginState().blockingGet())
        assertEquals(true, routing.isLoading.value)
        TestSession.logout()
    }
}
