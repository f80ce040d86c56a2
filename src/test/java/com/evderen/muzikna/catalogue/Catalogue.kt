package com.evderen.muzikna.catalogue

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.main.MainActivity

/** The way into the catalogue jobs (log in, then the launcher routes to the main screen) and a user's taps there. */
object Catalogue {

    fun wait(steps: Int = 20) = AppRunner.settle(steps, 100)

    /** The shown tab's page, laid out and drawn on a phone-sized screen (kept under target/screens). */
    fun page(main: MainActivity): View {
        AppRunner.record(main)
        return main.pagerAdapter!!.fragments[main.binding!!.viewPager.currentItem].requireView()
    }

    fun nav(main: MainActivity): NavController = main.getActiveNavController()!!

    fun texts(view: View): List<String> = AppRunner.shown(view, { it is TextView }).map { (it as TextView).text.toString() }

    private fun clickable(view: View): View? = if (view.isClickable) view
    else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    /** Taps the item (its first clickable part) showing [text] (the first, [nth] or [last] one) in the shown tab. */
    fun click(main: MainActivity, text: String, steps: Int = 30, last: Boolean = false, nth: Int = 0) {
        val found = AppRunner.withText(page(main), text)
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
