package com.evderen.muzikna.library

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evderen.muzikna.TestBackend
import androidx.navigation.fragment.NavHostFragment
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Steps the library jobs share: tapping what shows a text, switching tabs, the page a tab shows. */
object Library {

    private fun shows(activity: Activity, text: String, root: View): Boolean {
        activity.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        activity.window.decorView.layout(0, 0, 1080, 1920)
        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        return AppRunner.withText(root, text).isNotEmpty()
    }

    /** Taps the item that shows [text] (in [root], the whole screen by default): the nearest view around the text that takes clicks. */
    fun tap(activity: Activity, text: String, root: View = activity.window.decorView, nth: Int = 0) {
        await(activity, text, root)
        click(ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.filter { it.isShown }[nth])
    }

    private fun clickable(v: View): View? = (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        ?: v.takeIf { it.hasOnClickListeners() }

    private fun click(from: View) {
        var v: View? = from
        while (v != null && clickable(v) == null) v = v.parent as? View
        (v?.let { clickable(it) } ?: throw AssertionError("nothing takes clicks around $from")).performClick()
        AppRunner.settle()
    }

    /** Taps [text] in the options sheet shown under the tag the app gives it. */
    fun tapOption(activity: Activity, text: String) {
        AppRunner.settle()
        val sheet = tagged((activity as FragmentActivity).supportFragmentManager) ?: throw AssertionError("no options sheet")
        click(AppRunner.withText(sheet.dialog!!.window!!.decorView, text).firstOrNull() ?: throw AssertionError("no option \"$text\""))
    }

    /** The options sheet, shown by the activity or by a page (in its navigation host's manager). */
    private fun tagged(fm: FragmentManager): DialogFragment? = fm.findFragmentByTag("DIALOG_FRAGMENT_TAG") as? DialogFragment
        ?: fm.fragments.firstNotNullOfOrNull { tagged(it.childFragmentManager) }

    /** Runs [block] while the stand-in serves no audio for track [id] (its seed entry under another id), as when a download breaks off. */
    fun withoutAudio(id: Int, block: () -> Unit) {
        val tracks = TestBackend.server.data.getAsJsonArray("tracks")
        val i = tracks.indexOfFirst { it.asJsonObject["id"].asInt == id }
        val entry = tracks[i]
        tracks.set(i, entry.deepCopy().asJsonObject.apply { addProperty("id", -id) })
        try { block() } finally { tracks.set(i, entry) }
    }

    fun tab(activity: Activity, id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = id
        AppRunner.settle()
    }

    /** The page shown in the navigation host [hostId]. */
    fun page(activity: Activity, hostId: Int): Fragment =
        androidx.fragment.app.FragmentManager.findFragment<Fragment>(activity.findViewById(hostId)).let { tab ->
            tab as? NavHostFragment ?: tab.childFragmentManager.fragments.firstNotNullOf { it as? NavHostFragment }
        }.childFragmentManager.primaryNavigationFragment!!

    /** Waits until [text] shows. */
    fun await(activity: Activity, text: String, root: View = activity.window.decorView) {
        repeat(100) { if (!shows(activity, text, root)) AppRunner.settle(4) else return }
        throw AssertionError("\"$text\" never shown: " + AppRunner.record(activity))
    }
}
