/*
 * Lists genres in pages of 30 using BaseListFragment paging. When the base class shows its loading
 * footer for an offset, this fragment requests the next page from the data manager and hands it to
 * the GenreDataSource view model through load. A GenreAdapter built in onCreateView draws the
 * shared items list. The fragment also implements ItemListener, the listener type it passes to the
 * base class.
 */
package com.evderen.muzikna.ui.genres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentContainerBinding
import app.ui.base2.BaseListFragment
import app.ui.genres.GenreAdapter
import app.ui.genres.GenreDataSource
import app.model.Genre
import app.model.GenreList
import app.onesignal.util.AppUtils
import app.artist.sections.ItemListener
import com.evderen.muzikna.R

open class GenresFragment : BaseListFragment<Genre, GenreList, FragmentContainerBinding, ItemListener, GenreDataSource>(), ItemListener {
    override fun showLoadingFooter(offset: Int) {
        super.showLoadingFooter(offset)
        // The page is requested at the base class's offset with a count of 30, the same value
        // getPageSize returns; the two must change together. The final false is passed unchanged.
        val source = viewModel.dataManager.getGenres(
            offset,
            30,
            false
        )
        viewModel.load(source)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_generes
    }

    override fun onViewDestroyed() {}

    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }
    override fun getPageSize(): Int {
        return 30
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.genres)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The adapter is assigned before super.onCreateView runs and works on the same items list
        // the base class pages into.
        adapter = GenreAdapter(
            requireContext(),
            navController,
            items,
            viewModel.itemListener
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * This class is the view model type the base class obtains for this fragment.
     */
    override fun getViewModelClass(): Class<GenreDataSource> {
        return GenreDataSource::class.java
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recycler
    }

}
