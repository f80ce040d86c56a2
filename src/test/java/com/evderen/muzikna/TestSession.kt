package com.evderen.muzikna

import android.app.Activity
import android.view.View
import android.content.ComponentName
import android.widget.TextView
import app.auth.SessionManager
import com.evderen.muzikna.helpers.player.MusicService
import com.evderen.muzikna.ui.main.MainActivity
import app.cache.ManagerHolder
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A session with the back-end stand-in, made and ended by the app's own account code. */
object TestSession {

    /**
     * Logs in as the login screen does (the password grant, user info and the Android account saved by
     * UserNetworkManager and AccountManager) and waits until the session is LOGGED_IN.
     */
    fun loginAs(username: String, password: String) {
        TestBackend.server
        val manager = ManagerHolder.manager!!
        manager.userNetworkManager.loginWithFacebook(username, password)
        val end = System.currentTimeMillis() + 15000
        while (!manager.isLoggedIn() && System.currentTimeMillis() < end) AppRunner.idle()
        check(manager.isLoggedIn()) { "could not log in as $username" }
    }

    /** Logs out as the user tab does (SessionManager.logout: session cleared, account removed). */
    fun logout() {
        SessionManager.instance.logout().blockingGet()
        AppRunner.idle()
    }

    /** Logs in as the listener and opens the main screen from the launcher (past up to two screens between), with
     *  the player service bound as on a device; then lets [settle] idle steps of [ms] pass. */
    fun openMain(settle: Int = 0, ms: Long = 50): MainActivity {
        loginAs("listener", "Listen123")
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.binder)
        var main = AppRunner.follow(AppRunner.launch())
        repeat(2) { if (main !is MainActivity) main = AppRunner.follow(main) }
        AppRunner.settle(settle, ms)
        return main as MainActivity
    }

    /** Runs [block] while newcomer has picked genres, as on another device (the router sends a user without any to the preferences). */
    fun withNewcomerGenres(block: () -> Unit) {
        val newcomer = TestBackend.server.list("users").first { it["username"].asString == "newcomer" }
        newcomer.add("preferences", JsonParser.parseString("""{"Genre":[1,2,3,4,5]}"""))
        try { block() } finally { newcomer.add("preferences", JsonParser.parseString("{}")) }
    }

    /** The shown TextInputLayout whose hint is the string [hintRes]. */
    fun field(activity: Activity, hintRes: Int): TextInputLayout =
        find(activity) { it is TextInputLayout && it.hint?.toString() == activity.getString(hintRes) } as TextInputLayout

    /** Types [text] into the input whose hint is the string [hintRes]. */
    fun type(activity: Activity, hintRes: Int, text: String) {
        field(activity, hintRes).editText!!.setText(text)
        AppRunner.idle()
    }

    /** Clicks the shown view whose text is the string [textRes], after the 600 ms the app's click throttle ignores. */
    fun click(activity: Activity, textRes: Int) {
        val text = activity.getString(textRes)
        AppRunner.idle(650)
        find(activity) { it is TextView && it.text.toString() == text }.performClick()
        AppRunner.idle()
    }

    private fun find(activity: Activity, test: (View) -> Boolean): View =
        AppRunner.shown(activity.window.decorView, test).firstOrNull() ?: throw AssertionError("not shown in ${activity.javaClass.simpleName}")
}
