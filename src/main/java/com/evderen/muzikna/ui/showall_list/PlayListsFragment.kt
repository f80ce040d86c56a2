/*
 * A paged playlist list whose source is a TrackPageApi read from the "playListsGetter" argument.
 * showLoadingFooter loads 10 items per page into the shared items list. The enter transition waits
 * for the recycler's first draw.
 */
package com.evderen.muzikna.ui.showall_list

import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.evderen.muzikna.R
import app.ui.binding.FragmentRecyclerBinding
import app.api.TrackPageApi
import app.model.Playlist
import app.model.PlaylistPage
import app.onesignal.util.AppUtils
import app.ui.base2.BaseListFragment
import app.ui.media.PlaylistsAdapter
import app.ui.media.PlaylistsViewModel
import app.artist.sections.ItemListener

class PlayListsFragment : BaseListFragment<Playlist, PlaylistPage, FragmentRecyclerBinding, ItemListener, PlaylistsViewModel>(), ItemListener {
    /**
     * Only assigned in onCreate when arguments exist. A load before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playlistsGetter: TrackPageApi

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun getViewModelClass(): Class<PlaylistsViewModel> {
        return PlaylistsViewModel::class.java
    }

    override fun showLoadingFooter(pageToken: Int) {
        super.showLoadingFooter(pageToken)
        // Playlists come from the getter's loadTracks, using the page token as given and a page
        // size of 10.
        viewModel.load(playlistsGetter.loadTracks(
            pageToken, getPageSize()
        ))
    }

    override fun getPageSize(): Int = 10

    override fun getLayoutId(): Int = R.layout.fragment_playlists
    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, neither the getter nor the adapter is set, but the title is still
        // published.
        if (arguments != null) {
            playlistsGetter = requireArguments().getSerializable("playListsGetter") as TrackPageApi
            adapter =
                PlaylistsAdapter(
                    requireActivity(),
                    items,
                    "VERTICAL",
                    viewModel.itemListener
                )
        }
        title = getString(R.string.playlists)
        publishTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Postponed before super, so that setup in the base class cannot trigger the transition
        // early.
        postponeEnterTransition()
        super.onViewCreated(view, savedInstanceState)
        val recycler = binding.recyclerView
        // Resume the enter transition once the list is about to be drawn
        OneShotPreDrawListener.add(recycler, PostponedEnterRunner(recycler, this@PlayListsFragment))
    }

    /**
     * Resumes the fragment's postponed transition once, when the pre-draw listener fires.
     */
    class PostponedEnterRunner(val view: View, val fragment: PlayListsFragment) :
        Runnable {
        override fun run() {
            fragment.startPostponedEnterTransition()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
