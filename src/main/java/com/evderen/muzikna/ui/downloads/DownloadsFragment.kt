/*
 * Shows the downloads screen and filters it by a query typed into the search item of the user
 * toolbar. In onViewCreated the fragment adds one DownloadsListFragment child, clears the toolbar
 * menu and binds the search item. From then on, search text flows through onQueryTextChange or
 * onQueryTextSubmit into filterByQuery. That method rebuilds the child's view-model lists in place
 * from the SearchResult held in its responseLiveData, republishes them and asks the child to
 * refresh its adapters. onDestroyView removes the search item from the toolbar again.
 */
package com.evderen.muzikna.ui.downloads

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.onesignal.util.AppUtils
import app.ui.binding.ContainerBinding
import app.model.SearchResult
import app.ui.base2.BaseFragment
import app.ui.downloads.DownloadsListFragment
import app.ui.downloads.DownloadsTransitionAction
import app.ui.search.SearchMenuHandler
import com.evderen.muzikna.R
import java.util.Locale

class DownloadsFragment : BaseFragment(), SearchMenuHandler {
    /**
     * Null until onCreateView inflates the layout.
     */
    var binding: ContainerBinding? = null
    /**
     * Created once in onViewCreated and kept if the view is recreated. filterByQuery dereferences
     * it with !!, so search callbacks must come after onViewCreated, which holds because the
     * search menu is only bound there.
     */
    var downloadsListFragment: DownloadsListFragment? = null

    override fun findMenuItem(activity: Activity): MenuItem? {
        return AppUtils.getSearchMenuItem(this, activity)
    }

    /**
     * Matching is a case-insensitive substring test in the default locale: the query "Rock"
     * becomes "rock", so an album titled "Live Rock Set" matches. An empty query matches every
     * playlist and album title, because every string contains "".
     */
    private fun filterByQuery(query: String) {
        val viewModel = downloadsListFragment!!.viewModel
        val newQuery = query.lowercase(Locale.getDefault())
        // The lists are emptied first so results from the previous query do not remain. If
        // responseLiveData holds no SearchResult, the let block is skipped and the lists stay
        // empty.
        viewModel.tracks.value?.clear()
        viewModel.artists.value?.clear()
        viewModel.albums.value?.clear()
        viewModel.playlists.value?.clear()
        (viewModel.responseLiveData.value?.data as SearchResult?)?.let {
            for (playList in it.playlists) {
                if (playList.title.lowercase(Locale.getDefault()).contains(newQuery)) {
                    viewModel.playlists.value?.add(playList)
                }
            }
            for (album in it.albums) {
                if (album.title.lowercase(Locale.getDefault()).contains(newQuery)) {
                    viewModel.albums.value?.add(album)
                }
            }
            // Tracks are only searched within the first playlist
            if (newQuery.isNotEmpty() && it.playlists.isNotEmpty()) {
                // A track is kept if either its title or its artist's name contains the query. An
                // empty query skips this loop, so tracks stay empty while all playlists and albums
                // reappear.
                for (track in it.playlists[0].tracks) {
                    if (track.title.lowercase(Locale.getDefault()).contains(newQuery.lowercase(Locale.getDefault())) ||
                        track.artist.name.lowercase(Locale.getDefault()).contains(newQuery.lowercase(Locale.getDefault()))
                    ) {
                        viewModel.tracks.value?.add(track)
                    }
                }
            }
        }
        // The lists were changed in place, so notifyObserver is called on each LiveData to
        // republish it.
        with(AppUtils) { viewModel.albums.notifyObserver() }
        with(AppUtils) { viewModel.playlists.notifyObserver() }
        with(AppUtils) { viewModel.tracks.notifyObserver() }
        with(AppUtils) { viewModel.artists.notifyObserver() }
        // The LiveData values are republished above, and then the child redraws its adapters from
        // them.
        downloadsListFragment!!.notifyAdaptersChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate<ContainerBinding>(
            inflater,
            R.layout.fragment_downloads,
            container, false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity: Activity = requireActivity()
        // Only the search item is removed here; onViewCreated clears the whole toolbar menu before
        // binding it again.
        val menu = (activity.findViewById<Toolbar?>(R.id.toolbar_user))?.menu
        if (menu != null) {
            menu.removeItem(R.id.menu_search_item)
        }
    }

    /**
     * This runs on every keystroke, so the lists refilter as the user types. Returning true marks
     * the event as handled.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        filterByQuery(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        filterByQuery(query)
        return true
    }

    /**
     * The search item is looked up in the user toolbar, the same toolbar whose menu onViewCreated
     * clears.
     */
    override val searchMenuId: Int get() {
        return R.id.toolbar_user
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // This holds the enter transition until it is started again. The code here does not start
        // it; the DownloadsTransitionAction passed to doWhenListsReady is given this fragment.
        postponeEnterTransition()
        // The null check keeps a recreated view from adding a second child list fragment into
        // frame_fragment_downloads.
        if (downloadsListFragment == null) {
            downloadsListFragment = DownloadsListFragment()
            downloadsListFragment?.setArguments(Bundle())
            val ft = childFragmentManager
            val trans = ft.beginTransaction()
            trans.add(R.id.frame_fragment_downloads, downloadsListFragment!!, null)
            trans.commit()
        }
        val activity: Activity = requireActivity()
        val menu = (activity.findViewById<Toolbar?>(R.id.toolbar_user))?.menu
        if (menu != null) {
            // The menu is cleared so that items left by a previous screen are gone before
            // bindSearchMenu adds the search item.
            menu.clear()
        }
        bindSearchMenu(requireActivity())
        // Using the view lifecycle owner ties the wait for the lists to this view rather than to
        // the fragment instance.
        downloadsListFragment?.doWhenListsReady(getViewLifecycleOwner(), DownloadsTransitionAction(this))
    }

    override fun setupSearchView(searchView: SearchView) {
        AppUtils.setupSearchView(this@DownloadsFragment, searchView)
    }

    override fun onViewDestroyed() {
    }

}
