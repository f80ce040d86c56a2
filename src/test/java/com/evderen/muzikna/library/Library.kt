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
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.downloads.Downloads
import com.evderen.muzikna.downloads.Downloads.file
import com.evderen.muzikna.downloads.Downloads.rows
import app.ui.binding.CollapsingHeaderBinding
import com.evderen.muzikna.ui.album.AlbumFragment
import com.evderen.muzikna.ui.playlist.PlayListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals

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

    /**
     * C1/C3 from the home feed: the page [title] downloads while track [failing] has no audio, is reopened,
     * retries that track from its header, then removes the download ([tracks] tracks, its row in [table]).
     */
    fun downloadRetryAndRemove(title: String, nth: Int, firstTrack: String, failing: Int, tracks: Int, table: String,
                               whenFailed: (CollapsingHeaderBinding) -> Unit = {}) {
        Downloads.reset()
        val main = TestSession.openMain()
        fun open(): CollapsingHeaderBinding {
            tap(main, title, nth = nth)
            await(main, firstTrack, page(main, R.id.nav_host_home).requireView())
            val shown = page(main, R.id.nav_host_home)
            return (if (shown is AlbumFragment) shown.binding else (shown as PlayListFragment).binding).includedLayout
        }
        var header = open()
        withoutAudio(failing) {
            header.backButton.performClick()
            Downloads.await("track $failing to fail") { OkDownload.getInstance().taskMap["$failing"]?.progress?.status == Progress.ERROR }
        }
        Downloads.await("the other tracks") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == tracks - 1 }
        whenFailed(header)

        val kind = page(main, R.id.nav_host_home).javaClass
        main.onBackPressed()
        AppRunner.settle()
        assertNotEquals(kind, page(main, R.id.nav_host_home).javaClass)
        header = open()
        assertEquals(View.VISIBLE, header.favoriteButton.visibility)
        header.favoriteButton.performClick()
        tapOption(main, main.getString(R.string.txt_option_retry_download))
        Downloads.await("the retried track") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == tracks && file("${failing}_track").length() > 44 }

        header.backButton.performClick()
        tapOption(main, main.getString(R.string.remove_from_downloads))
        Downloads.await("the download removed") { rows("SELECT id FROM DownloadElement").isEmpty() && rows("SELECT id FROM $table").isEmpty() }
        assertFalse(file("${failing}_track").exists())
        Downloads.stopService()
        TestSession.logout()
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
