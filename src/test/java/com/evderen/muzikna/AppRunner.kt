package com.evderen.muzikna

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Runs the app as its users do, with Robolectric as the host: starts the launcher activity, follows the
 * activities it starts, and keeps each screen shown as a PNG under target/screens with its visible texts.
 */
object AppRunner {
    private var shown = 0

    fun launch(intent: Intent? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Every device has an ANDROID_ID (IpChecker's report sends it as Device-ID); Robolectric leaves it unset.
        if (Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) == null) Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        val start = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(app.packageManager.resolveActivity(start, 0)!!.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(cls as Class<Activity>, start).setup().get()
    }

    /** Waits (main looper and background threads) until [from] starts another activity, and opens it. */
    fun follow(from: Activity, timeoutMs: Long = 15000): Activity {
        return launch(shadowOf(from).nextStartedActivity ?: started(from, timeoutMs))
    }

    /** Opens the activity of [cls] that [from] starts, past the others it starts first. */
    fun open(from: Activity, cls: Class<*>): Activity = launch(generateSequence { started(from) }.first { it.component!!.className == cls.name })

    /** Waits until [from] starts another activity and gives its intent, without opening it. */
    fun started(from: Activity, timeoutMs: Long = 15000): Intent {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            shadowOf(from).nextStartedActivity?.let { return it }
        }
        throw AssertionError("${from.javaClass.simpleName} started no activity")
    }

    /** Lets [ms] pass on the main looper's clock and for the background threads. */
    fun idle(ms: Long = 50) {
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** [idle] [times] times, [ms] each. */
    fun settle(times: Int = 30, ms: Long = 50) = repeat(times) { idle(ms) }

    /** The shown views under [root] that pass [test], in layout order. */
    fun shown(root: View, test: (View) -> Boolean, out: MutableList<View> = ArrayList()): List<View> {
        if (!root.isShown) return out
        if (test(root)) out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), test, out)
        return out
    }

    /** The shown TextViews under [root] whose text is [text], in layout order. */
    fun withText(root: View, text: String): List<View> = shown(root, { it is TextView && it.text.toString() == text })

    /** Saves the activity's screen to target/screens/NN-Name.png and prints its visible texts. */
    fun record(activity: Activity): List<String> {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        val file = File(dir, String.format("%02d-%s.png", ++shown, activity.javaClass.simpleName))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        collect(root, texts)
        println("screen ${file.path}: ${texts.joinToString(" | ")}")
        return texts
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank())) {
            out.add(if (view.text.isNotBlank()) view.text.toString() else "[${view.hint}]")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
