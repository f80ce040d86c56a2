/*
 * Opens settings from the user tab's toolbar menu and checks three effects. The auto-retry switch
 * flips the stored setting and sets RESULT_OK, the change preferences entry starts the preference
 * pickers, and a picked language reaches main as a result that recreates it in that locale. The
 * result is handed to main by hand after settings finishes, and the test reads the recreated
 * activity through main's controller.
 */
package com.evderen.muzikna.library

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import app.cache.storage.impl.AppSettingsImpl
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.settings.PreferencesActivity
import com.evderen.muzikna.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import org.robolectric.shadows.ShadowDialog
import com.evderen.muzikna.ui.main.MainActivity
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** C8: settings from the user tab: auto-retry switched and kept, change preferences opens the pickers, RESULT_OK recreates main. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {

    @Test
    fun autoRetryAndPreferences() {
        val main = TestSession.openMain()
        // nextStartedActivity removes each intent it returns, so the loop empties the queue and
        // the follow below sees only the settings screen.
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
        // Tapping auto-retry a second time puts the setting back to its starting value.
        Library.tap(settings, settings.getString(R.string.title_auto_retry_downloads))

        // a language picked: Android hands the result to main when settings closes, and RESULT_OK recreates main in it
        Library.tap(settings, settings.getString(R.string.title_app_language))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 2, 2) }
        // The list tap above picks the third entry, which the locale assertion below expects to be
        // ar.
        AppRunner.settle()
        settings.finish()
        // The controller is read before the result arrives because recreation replaces the
        // activity it holds; get() then returns the new main.
        val controller = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(main), "controller")
        shadowOf(main).receiveResult(settings.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        AppRunner.settle()
        assertTrue(main.isDestroyed)
        assertTrue(controller.get() is MainActivity && controller.get() !== main && !controller.get().isDestroyed)
        assertEquals("ar", controller.get().resources.configuration.locales[0].language)
        // Removing the stored language keeps the recreated locale from carrying into later tests.
        PreferenceManager.getDefaultSharedPreferences(main).edit().remove(main.getString(R.string.key_app_language_preference)).commit()
        TestSession.logout()
    }
}
