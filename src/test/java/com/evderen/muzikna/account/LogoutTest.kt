/*
 * Logs in, opens the main screen and logs out from the user tab's toolbar menu, answering the
 * confirmation dialog and then the keep-downloads one. It then expects RouterActivity to be
 * started and the manager to be logged out. A MusicService built by Robolectric is registered as
 * the answer to bindService for that component, so the app's binding to the player receives this
 * instance's binder.
 */
package com.evderen.muzikna.account

import android.app.Dialog
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.ManagerHolder
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.helpers.player.MusicService
import com.evderen.muzikna.ui.startup.RouterActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A10: log out from the user tab: confirm, keep-downloads dialog, session cleared, back to the router. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    /**
     * Searches depth first from the dialog's decor view for the first TextView whose text equals
     * the string resource, and clicks it; with no match the !! fails with a NullPointerException.
     */
    private fun clickInDialog(dialog: Dialog, textRes: Int) {
        val text = dialog.context.getString(textRes)
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        AppRunner.idle(650)
        find(dialog.window!!.decorView)!!.performClick()
        AppRunner.idle()
    }

    @Test
    fun logoutFromUserTab() {
        TestSession.loginAs("listener", "Listen123")
        val app = RuntimeEnvironment.getApplication()
        val music = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), music.binder)
        val main = AppRunner.follow(AppRunner.launch())
        // Drains what the main screen has started so far, so the final check sees the activity
        // started by the logout.
        shadowOf(main).nextStartedActivity
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_user
        AppRunner.settle(10)
        // Runs the toolbar menu item with id 0, which opens the logout confirmation.
        main.findViewById<Toolbar>(R.id.toolbar_user).menu.performIdentifierAction(0, 0)
        AppRunner.idle()
        // The confirmation comes first; after its OK, the latest dialog is the keep-downloads
        // question.
        clickInDialog(ShadowDialog.getLatestDialog(), R.string.ok)
        clickInDialog(ShadowDialog.getLatestDialog(), R.string.lv_keep)

        assertEquals(RouterActivity::class.java.name, AppRunner.started(main).component!!.className)
        assertFalse(ManagerHolder.manager!!.isLoggedIn())
    }
}
