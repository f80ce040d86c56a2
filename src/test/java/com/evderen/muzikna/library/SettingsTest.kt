package com.evderen.muzikna.library

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import app.cache.storage.impl.AppSettingsImpl
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.player.ShadowCrashlytics
import com.evderen.muzikna.ui.settings.PreferencesActivity
import com.evderen.muzikna.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** C8: settings from the user tab: auto-retry switched and kept, change preferences opens the pickers, RESULT_OK. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class SettingsTest {

    @Test
    fun autoRetryAndPreferences() {
        val main = Library.openMain()
        while (shadowOf(main).nextStartedActivity != null) Unit // the intro shown once after login
        Library.tab(main, R.id.navigation_user)
        main.findViewById<Toolbar>(R.id.toolbar_user).menu.performIdentifierAction(1, 0)
        val settings = AppRunner.follow(main)
        assertEquals(SettingsActivity::class.java, settings.javaClass)
        AppRunner.record(settings)
        val app = AppSettingsImpl(RuntimeEnvironment.getApplication())
        val before = app.isAutoRetryEnabled()
        Library.tap(settings, settings.getString(R.string.title_auto_retry_downloads))
        assertNotEquals(before, app.isAutoRetryEnabled())
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)

        Library.tap(settings, settings.getString(R.string.title_change_preferences))
        assertEquals(PreferencesActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        Library.tap(settings, settings.getString(R.string.title_auto_retry_downloads))
        TestSession.logout()
    }
}
