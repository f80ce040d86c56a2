package app.navigation.analytics

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.NavHostFragment
import app.model.Album
import app.model.Artist
import app.model.Genre
import app.model.Playlist
import app.model.base.MediaEntity
import com.evderen.muzikna.R

/**
 * Opens the page of an album, artist, playlist or genre in the current tab's NavController.
 * Views of the clicked item that carry a transition name become shared elements.
 */
object ItemNavigator {

    fun navigate(item: MediaEntity, navController: NavController, itemBinding: ViewDataBinding?, listIdentifier: String) {
        val (destination, key) = when (item) {
            is Album -> R.id.albumFragment to "ALBUM"
            is Artist -> R.id.artist_navigation to "ARTIST"
            is Playlist -> R.id.navigation_graph_palylist to "PLAYLIST"
            is Genre -> R.id.genreFragment to "GENRE"
            else -> return
        }
        val sharedViews = ArrayList<View>()
        itemBinding?.root?.let { collectSharedViews(it, sharedViews) }
        val args = Bundle().apply {
            putSerializable(key, item)
            putString("title", item.title)
            putString("listIdentifier", listIdentifier)
            // No page header names views to match these, so a shared-element enter transition would
            // never run and BaseFragment would wait for its end (onViewReady) forever.
            putBoolean("hasSharedElementTransition", false)
        }
        val extras = FragmentNavigatorExtras(*sharedViews.map { it to it.transitionName }.toTypedArray())
        navController.navigate(destination, args, null, extras)
    }

    fun navigate(item: MediaEntity, fragment: Fragment, itemBinding: ViewDataBinding?, listIdentifier: String) =
        navigate(item, NavHostFragment.findNavController(fragment), itemBinding, listIdentifier)

    @JvmOverloads
    fun openItem(item: MediaEntity, navController: NavController, itemBinding: ViewDataBinding?, listIdentifier: String = "") =
        navigate(item, navController, itemBinding, listIdentifier)

    fun openDetails(item: MediaEntity, navController: NavController, itemBinding: ViewDataBinding?) =
        navigate(item, navController, itemBinding, "")

    fun navigateTo(item: MediaEntity?, navController: NavController) {
        if (item != null) navigate(item, navController, null, "")
    }

    private fun collectSharedViews(view: View, into: MutableList<View>) {
        if (!view.transitionName.isNullOrEmpty()) into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectSharedViews(view.getChildAt(i), into)
    }
}
