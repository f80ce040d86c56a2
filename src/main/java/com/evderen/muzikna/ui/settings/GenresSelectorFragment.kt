/*
 * A paged genre picker whose selections live in the GenresSelectorAdapter map and are submitted
 * once more than four are chosen. Pages arrive through showLoadingFooter, which asks the view
 * model to load genres 30 at a time. Results observed in onViewCreated fill the recycler and the
 * container's status views. A successful submit sends the map's values to createPlaylist, removes
 * this fragment and replaces fragmentContainer with an ArtistsSelectorFragment that receives
 * show_old_values and GenreFetcher. The adapter must be created in onCreate before onCreateView
 * casts it and attaches the click listener.
 */
package com.evderen.muzikna.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onesignal.util.AppUtils
import com.orhanobut.logger.Logger
import com.evderen.muzikna.R
import app.auth.SessionManager
import app.cache.auth.MusicApiClient
import app.ui.binding.SelectGenresBinding
import app.api.ViewClickCallback
import app.model.Genre
import app.model.GenreList
import app.ui.base2.BaseListFragment
import app.artist.sections.ItemListener
import app.ui.genres2.ArtistsSelectorFragment
import app.ui.genres2.ErrorLogConsumer
import app.ui.genres2.GenreClickListener
import app.ui.genres2.GenreDetailViewModel
import app.ui.genres2.GenreFetcher
import app.ui.genres2.GenresLoadConsumer
import app.ui.genres2.GenresSelectorAdapter

open class GenresSelectorFragment : BaseListFragment<Genre, GenreList, SelectGenresBinding, ItemListener, GenreDetailViewModel>(), ItemListener, ViewClickCallback {

    /**
     * Stays false unless arguments are present, and is forwarded unchanged to the artists selector
     * under the same key.
     */
    var showOldValues = false

    companion object {
        const val INITIAL_OFFSET = 0

        @JvmStatic
        fun GenresSelectorFragment.getBinding() =
            binding

        // Shows how many genres are currently selected
        @JvmStatic
        fun GenresSelectorFragment.updateSelectedCount() {
            // The map size becomes the progress value, so three selected genres give
            // setProgress(3f).
            val selectedSize = (adapter as GenresSelectorAdapter).map.size
            getBinding().setProgress(selectedSize.toFloat())
        }
    }

    override fun onItemClick(v: View) {
        // Preferences are only sent once more than four genres are selected
        if ((adapter as GenresSelectorAdapter).map.size > 4) {
            // The map values, not its keys, are the ids sent. The cast relies on the adapter
            // assigned in onCreate.
            val selectedIdList: List<String> = ArrayList<String>().apply {
                addAll((adapter as GenresSelectorAdapter).map.values)
            }
            // Kept in disposables so the base class can dispose it. On error the fragment stays in
            // place and shows a snackbar, so the user can submit again.
            disposables.add(MusicApiClient.instance.createPlaylist(selectedIdList, "Genre").subscribe({
                SessionManager.instance.userData = SessionManager.instance.userData
                val removeTransaction = requireActivity().supportFragmentManager.beginTransaction()
                removeTransaction.remove(this@GenresSelectorFragment)
                removeTransaction.commit()
                // Continue with the artists selector
                val artistsSelector = ArtistsSelectorFragment()
                // The fetcher is both set directly and serialized under "artistsGetter", the key
                // ArtistsListFragment reads in onAttach.
                artistsSelector.itemsGetter = GenreFetcher
                artistsSelector.arguments = Bundle().apply {
                    putBoolean("show_old_values", showOldValues)
                    putSerializable("artistsGetter", GenreFetcher)
                }
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragmentContainer, artistsSelector, "ITEMS_SELECTOR_TAG")
                transaction.commit()
            }, { throwable ->
                    Logger.e(throwable?.message.orEmpty())
                    with(AppUtils) { requireContext().showSnackbar(
                        R.string.send_prefrences_error
                    ) }
                }
            ))
        }
    }

    override fun getRecyclerView(): RecyclerView = binding.recycler

    override fun getViewModelClass(): Class<GenreDetailViewModel> {
        return GenreDetailViewModel::class.java
    }

    /**
     * pageToken is passed through as the offset with a page size of 30. The trailing false is
     * handed to getGenres as given.
     */
    override fun showLoadingFooter(pageToken: Int) {
        super.showLoadingFooter(pageToken)
        viewModel.load(
            viewModel.dataManager.getGenres(pageToken, getPageSize(), false)
        )
    }

    override fun getPageSize(): Int = 30

    override fun getLayoutId(): Int = R.layout.fragment_base_vertical_selector

    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter shares the base class items list, so loaded pages appear in it without
        // copying.
        adapter =
            GenresSelectorAdapter(requireContext(), items, "VERTICAL")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        arguments?.let {
            // Runs only when arguments exist, otherwise the default false is kept.
            showOldValues = requireArguments().getBoolean("show_old_values")
        }
        getBinding().setGenresSelector(this)
        (adapter as GenresSelectorAdapter).setOnClickListener(GenreClickListener(this))
        // The submit area starts out non-clickable.
        getBinding().submitLayout.isClickable = false
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation. Results go to GenresLoadConsumer bound to this fragment and
        // errors to ErrorLogConsumer.
        disposables.add(MusicApiClient.instance.getGenreInfo("Genre").subscribe(
            GenresLoadConsumer(this),
            ErrorLogConsumer
        ))
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed. The
        // empty state is set when the genre list is null or empty.
        viewModel.resultLiveData.observe(viewLifecycleOwner, {
            with(AppUtils) {
            AppUtils.setListItems(getBinding().recycler, it.data?.getItems(), null)
            getBinding().fragmentContainer.setViewStatus(it.status)
            getBinding().fragmentContainer.setViewStatusIsEmpty(
                it.data?.getGenres().isNullOrEmpty()
            ) }
        })
        // Action events drive the container's retry handling.
        viewModel.actionEvents.observe(viewLifecycleOwner, {
            with(AppUtils) { getBinding().fragmentContainer.setViewStatusOnRetry(it) }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
