package app.ui.search

import android.app.Activity
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import app.onesignal.util.AppUtils

/*
 * This interface defines a handler for the search menu in a fragment or activity.
 * It encapsulates the logic for searching and handling the search query.
 */
interface SearchMenuHandler : SearchView.OnQueryTextListener {
    /*
     * This property returns the menu ID of the search menu item.
     */
    val searchMenuId: Int

    /*
     * This function finds the menu item corresponding to the search menu ID.
     */
    fun findMenuItem(activity: Activity): MenuItem? = AppUtils.getSearchMenuItem(this, activity)

    /*
     * This function sets up the search view with the given arguments.
     */
    fun setupSearchView(searchView: SearchView) = AppUtils.setupSearchView(this, searchView)

    /*
     * This function finds the search menu item and sets up its search view.
     */
    fun bindSearchMenu(activity: Activity) = AppUtils.setupSearch(this, activity)
}
