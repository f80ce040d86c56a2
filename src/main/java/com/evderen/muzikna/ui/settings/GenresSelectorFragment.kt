package com.evderen.muzikna.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onesignal.util.d
import c.n.a.e
import com.evderen.muzikna.R
import app.auth.SessionManager
import app.cache.auth.MusicApiClient
import app.ui.binding.SelectGenresBinding
import app.api.ViewClickCallback
import app.ui.base2.BaseListFragment
import app.artist.sections.ItemListener
import l.p.b.a_2

/**
 * Genre picker step of the preferences flow. The chosen genres are kept as values in the adapter's
 * map, and those values are sent as the selection.
 */
open class GenresSelectorFragment : BaseListFragment(), ItemListener, ViewClickCallback {

    var showOldValues = false

    companion object {
        const val INITIAL_OFFSET = 0

        @JvmStatic
        fun GenresSelectorFragment.getBinding() =
            getViewDataBinding() as SelectGenresBinding

        // Shows how many genres are currently selected
        @JvmStatic
        fun GenresSelectorFragment.updateSelectedCount() {
            // The progress value is the number of map entries, so it grows only when a new key is
            // added.
            val selectedSize = (adapter as GenresSelectorAdapter).map.size
            getBinding().progress = selectedSize.toFloat()
        }
    }

    override fun onItemClick(v: View) {
        // Preferences are only sent once more than four genres are selected
        if ((adapter as GenresSelectorAdapter).map.size > 4) {
            // Copies the map values into a new list, so later changes to the map do not reach the
            // request.
            val selectedIdList: List<String> = ArrayList<String>().apply {
                addAll((adapter as GenresSelectorAdapter).map.values)
            }
            disposables.b(MusicApiClient.createPlaylist(selectedIdList, "Genre").k({
                SessionManager.instance.userData = SessionManager.instance.userData
                val removeTransaction = a_2(requireActivity().supportFragmentManager)
                removeTransaction.q(this@GenresSelectorFragment)
                removeTransaction.d()
                // Continue with the artists selector
                val artistsSelector = ArtistsSelectorFragment()
                // The getter is set on the instance and also stored in the arguments under
                // "artistsGetter", so it can be read back from the bundle.
                artistsSelector.artistsGetter = GenreFetcher
                artistsSelector.arguments = Bundle().apply {
                    // Passes the flag received from PreferencesActivity on to the next step.
                    putBoolean("show_old_values", showOldValues)
                    putSerializable("artistsGetter", GenreFetcher)
                }
                val transaction = a_2(requireActivity().supportFragmentManager)
                transaction.g(R.id.fragmentContainer, artistsSelector, "ITEMS_SELECTOR_TAG")
                transaction.d()
            }, { throwable ->
                    e.a(throwable?.message.orEmpty())
                    d.L0(
                        requireContext(), R.string.send_prefrences_error
                    )
                }
            ))
        }
    }

    override val recyclerView: RecyclerView
        get() = (getViewDataBinding() as SelectGenresBinding).recycler

    override fun getViewModelClass(): Class<GenreDetailViewModel> {
        return GenreDetailViewModel::class.java
    }

    /**
     * The genre page starts at pageToken and holds up to pageSize (30) items.
     */
    override fun showLoadingFooter(pageToken: Int) {
        super.showLoadingFooter(pageToken)
        (getViewModel() as GenreDetailViewModel).load(
            (getViewModel() as GenreDetailViewModel).dataManager.getGenres(pageToken, pageSize, false)
        )
    }

    override val pageSize: Int
        get() = 30

    override val layoutId: Int
        get() = R.layout.fragment_base_vertical_selector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter =
            GenresSelectorAdapter(requireContext(), items, "VERTICAL")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Without arguments, showOldValues keeps its default of false.
        arguments?.let {
            showOldValues = requireArguments().getBoolean("show_old_values")
        }
        getBinding().genresSelector = this
        (adapter as GenresSelectorAdapter).onClickListener = (GenreClickListener(this))
        getBinding().linearBottom.isClickable = false
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Genre info comes straight from MusicApiClient. The paged genre list comes separately,
        // through the view model in showLoadingFooter.
        disposables.b(MusicApiClient.getGenreInfo("Genre").k(
            GenresLoadConsumer(this),
            ErrorLogConsumer
        ))
        (getViewModel() as GenreDetailViewModel).resultLiveData.observe(viewLifecycleOwner, {
            d.z0(getBinding().recycler, it.result?.getItems(), null)
            d.X0(getBinding().viewStatusContainer, it.status)
            d.V0(
                getBinding().viewStatusContainer,
                it.result?.getGenres().isNullOrEmpty()
            )
        })
        (getViewModel() as GenreDetailViewModel).actionEvents.observe(viewLifecycleOwner, {
            d.W0(getBinding().viewStatusContainer, it)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
