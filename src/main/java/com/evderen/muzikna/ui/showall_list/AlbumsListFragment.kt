/*
 * A paged album list that takes its data source from a serialized AlbumPageApi in the arguments.
 * Pages of 10 are loaded through showLoadingFooter into the shared items list. The enter
 * transition is postponed until the recycler is about to draw.
 */
package com.evderen.muzikna.ui.showall_list

import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.evderen.muzikna.R
import app.ui.binding.FragmentListBinding
import app.api.AlbumPageApi
import app.model.Album
import app.model.AlbumList
import app.onesignal.util.AppUtils
import app.ui.base2.BaseListFragment
import app.ui.media.AlbumsAdapter
import app.ui.media.AlbumsViewModel
import app.artist.sections.ItemListener

class AlbumsListFragment : BaseListFragment<Album, AlbumList, FragmentListBinding, ItemListener, AlbumsViewModel>(), ItemListener {
    /**
     * Assigned in onCreate from the "alumsGetter" argument. Loading before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var elementsGetter: AlbumPageApi

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun getViewModelClass(): Class<AlbumsViewModel> {
        return AlbumsViewModel::class.java
    }

    override fun showLoadingFooter(pageToken: Int) {
        super.showLoadingFooter(pageToken)
        viewModel.load(elementsGetter.loadAlbums(
            pageToken, getPageSize()
        ))
    }

    override fun getPageSize(): Int = 10

    override fun getLayoutId(): Int = R.layout.fragment_albums_list
    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both the getter and the adapter are set only when arguments are present. The title is
        // published either way.
        if (arguments != null) {
            elementsGetter = requireArguments().getSerializable("alumsGetter") as AlbumPageApi
            adapter =
                AlbumsAdapter(
                    requireActivity(), items,
                    "VERTICAL",
                    viewModel.itemListener
                )
        }
        title = getString(R.string.albums_title)
        publishTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called before super so that the transition is already held when the view setup runs.
        postponeEnterTransition()
        super.onViewCreated(view, savedInstanceState)
        val recycler = binding.recyclerView
        // Resume the enter transition once the list is about to be drawn
        OneShotPreDrawListener.add(recycler, PostponedEnterRunner(recycler, this@AlbumsListFragment))
    }

    /**
     * A one-shot Runnable that resumes the given fragment's postponed enter transition.
     */
    class PostponedEnterRunner(val view: View, val fragment: AlbumsListFragment) : Runnable {
        override fun run() {
            fragment.startPostponedEnterTransition()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
