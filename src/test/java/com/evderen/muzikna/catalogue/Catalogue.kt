package com.evderen.muzikna.catalogue

import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.helpers.player.MusicService
import com.evderen.muzikna.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The way into the catalogue jobs (log in, then the launcher routes to the main screen) and a user's taps there. */
object Catalogue {

    fun openMain(): MainActivity {
        TestBackend.server
        TestSession.loginAs("listener", "Listen123")
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.binder)
        val main = AppRunner.follow(AppRunner.launch()) as MainActivity
        wait()
        return main
    }

    fun wait(steps: Int = 20) = repeat(steps) { AppRunner.idle(100) }

    /** The shown tab's page, laid out and drawn on a phone-sized screen (kept under target/screens). */
    fun page(main: MainActivity): View {
        AppRunner.record(main)
        return main.pagerAdapter!!.fragments[main.binding!!.viewPager.currentItem].requireView()
    }

    fun nav(main: MainActivity): NavController = main.getActiveNavController()!!

    fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view.isShown) {
            if (view is TextView) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        }
        return out
    }

    private fun find(view: View, text: String, out: MutableList<View> = ArrayList()): List<View> {
        if (view.isShown && view is TextView && view.text.toString() == text) out.add(view)
        if (view.isShown && view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text, out)
        return out
    }

    private fun clickable(view: View): View? = if (view.isClickable) view
    else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    /** Taps the item (its first clickable part) showing [text] (the first, [nth] or [last] one) in the shown tab. */
    fun click(main: MainActivity, text: String, steps: Int = 30, last: Boolean = false, nth: Int = 0) {
        val found = find(page(main), text)
        var view: View? = (if (last) found.lastOrNull() else found.getOrNull(nth)) ?: throw AssertionError("no \"$text\" in ${texts(page(main))}")
        var target: View? = null
        while (view != null && target == null) { target = clickable(view); view = view.parent as? View }
        target!!.performClick()
        wait(steps)
    }

    fun tab(main: MainActivity, id: Int) {
        main.findViewById<View>(id).performClick()
        wait()
    }

    fun search(main: MainActivity, query: String) {
        val item = main.findViewById<Toolbar>(R.id.toolbar_search).menu.findItem(R.id.menu_search_item)
        (item.actionView as SearchView).setQuery(query, false)
        wait(30)
    }
}
