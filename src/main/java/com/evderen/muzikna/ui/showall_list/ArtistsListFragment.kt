/*
 * A paged artist list that reads its ArtistPageApi from the "artistsGetter" argument and loads
 * pages of 15 through showLoadingFooter. Subclasses can extend it because the class is open.
 */
package com.evderen.muzikna.ui.showall_list

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.evderen.muzikna.R
import app.ui.binding.ListContainerBindingBase
import app.api.ArtistPageApi
import app.model.ArtistList
import app.onesignal.util.AppUtils
import app.model.Artist
import app.ui.base2.BaseListFragment
import app.ui.media.ArtistsAdapter
import app.ui.media.ArtistsViewModel
import app.artist.sections.ItemListener

open class ArtistsListFragment : BaseListFragment<Artist, ArtistList, ListContainerBindingBase, ItemListener, ArtistsViewModel>(), ItemListener {
    lateinit var itemsGetter: ArtistPageApi

    override fun getRecyclerView(): RecyclerView = binding.list

    override fun getViewModelClass(): Class<ArtistsViewModel> {
        return ArtistsViewModel::class.java
    }

    override fun showLoadingFooter(pageToken: Int) {
        // pageToken is the number of items already shown, i.e. the offset of the next page.
        super.showLoadingFooter(pageToken)
        viewModel.load(itemsGetter.loadArtists(
            pageToken, getPageSize()
        ))
    }

    override fun getPageSize(): Int = 15

    override fun getLayoutId(): Int = R.layout.fragment_artists_list
    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }


    /**
     * The getter is read in onAttach, before onCreate. The items list is cleared so that a
     * reattached fragment starts from an empty list.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            itemsGetter = requireArguments().getSerializable("artistsGetter") as ArtistPageApi
            items.clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Artists"
        publishTitle()
        // Unlike the album and playlist lists, this adapter is built even without arguments and
        // also receives navController.
        adapter =
            ArtistsAdapter(
                requireActivity(), navController, items,
                "VERTICAL", viewModel.itemListener
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
