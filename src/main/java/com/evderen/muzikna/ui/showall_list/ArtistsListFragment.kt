package com.evderen.muzikna.ui.showall_list

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.evderen.muzikna.R
import app.ui.binding.ListContainerBindingBase
import com.evderen.muzikna.interfaces.IArtistsGetter
import app.model.Artist
import app.ui.base2.BaseListFragment
import app.ui.media.ArtistsAdapter
import app.ui.media.ArtistsViewModel
import app.artist.sections.ItemListener

open class ArtistsListFragment : BaseListFragment(), ItemListener {
    lateinit var itemsGetter: IArtistsGetter

    override val recyclerView: RecyclerView
        get() = (getViewDataBinding() as ListContainerBindingBase).recycler

    override fun getViewModelClass(): Class<ArtistsViewModel> {
        return ArtistsViewModel::class.java
    }

    override fun showLoadingFooter(pageToken: Int) {
        // This list pages by the base class offset, not by pageToken like the album and playlist
        // lists.
        super.showLoadingFooter(pageToken)
        (getViewModel() as ArtistsViewModel).load(itemsGetter.getArtists(
            this.offset, pageSize
        ))
    }

    override val pageSize: Int
        get() = 15

    override val layoutId: Int
        get() = R.layout.fragment_artists_list

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The getter and a fresh empty list are set in onAttach. This runs before onCreate builds
        // the adapter over items.
        if (arguments != null) {
            itemsGetter = requireArguments().getSerializable("artistsGetter") as IArtistsGetter
            items = ArrayList<Artist>()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Artists"
        publishTitle()
        // The adapter takes the items list created in onAttach. Replacing items after this point
        // would leave the adapter on the old list.
        adapter =
            ArtistsAdapter(
                requireActivity(), navController, items,
                "VERTICAL", (getViewModel() as ArtistsViewModel).itemListener
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
