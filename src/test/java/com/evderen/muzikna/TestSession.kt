package com.evderen.muzikna

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.SessionManager
import app.cache.ManagerHolder
import com.google.android.material.textfield.TextInputLayout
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

    /** Waits until [from] starts another activity and gives its intent, without opening it. */
    fun started(from: Activity, timeoutMs: Long = 15000): Intent {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            AppRunner.idle()
            shadowOf(from).nextStartedActivity?.let { return it }
        }
        throw AssertionError("${from.javaClass.simpleName} started no activity")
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

    private fun find(activity: Activity, test: (View) -> Boolean): View {
        fun find(view: View): View? = when {
            !view.isShown -> null
            test(view) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView) ?: throw AssertionError("not shown in ${activity.javaClass.simpleName}")
    }
}
