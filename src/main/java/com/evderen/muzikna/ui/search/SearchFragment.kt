/*
 * Shows the search screen, with a history list read from the local database and a child
 * SearchResultsFragment for live results, switching between them through the view model's state.
 * onCreateView inflates the bound layout and observes the state. onViewCreated then postpones the
 * enter transition, creates and wires the results child once, and fills the history list. Query
 * text from the search menu is pushed into the child's searchSubject, so the child must exist
 * before any query callback runs. The postponed transition is resumed after the history list is
 * ready to draw, or after the result lists are ready.
 */
package com.evderen.muzikna.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import app.cache.ListCaster
import app.cache.MusicRepository
import app.ui.binding.SearchLayoutBinding
import app.model.MediaSummary
import app.ui.base2.BaseFragment
import app.ui.search.ResultsPreDrawLambda
import app.ui.search.SearchHistoryAdapter
import app.ui.search.SearchMenuHandler
import app.ui.search.SearchQueryConsumer
import app.ui.search.SearchState
import app.ui.search.SearchStateObserver
import app.ui.search.SearchViewModel
import app.ui.search.VisibilityChangedFunction
import com.evderen.muzikna.R
import com.evderen.muzikna.repository.db.MusicDB
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchFragment : BaseFragment(), SearchMenuHandler {

    companion object {
        const val defaultIndex = 0
    }

    lateinit var binding: SearchLayoutBinding
    lateinit var searchResultsFragment: SearchResultsFragment
    private lateinit var historyRecyclerView: RecyclerView
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter
    /**
     * Scoped to this fragment's own ViewModelStore through the FragmentProvider and
     * ViewModelStoreProvider chain, so the view model lives as long as this fragment and not its
     * activity.
     */
    val viewModel: SearchViewModel by createViewModelLazy(
        SearchViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this))
    )

    /**
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    private val searchHistory = mutableListOf<MediaSummary>()

    /**
     * Fetches history on the io scheduler and handles it on the main thread, tracking the
     * subscription in disposables; errors only reach ErrorConsumer's log.
     */
    fun loadSearchHistory() {
        disposables.add(
            MusicDB.getInstance(MusicRepository.instance.context).searchHistoryDao()
                .fetchSearchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ListCaster.INSTANCE)
                .toObservable()
                .subscribe({ list ->
                        searchHistory.clear()
                        // With zero rows the state becomes EMPTY and the adapter is not notified.
                        if (list.isEmpty()) {
                            viewModel.stateLiveData.postValue(SearchState.EMPTY)
                        } else {
                            searchHistory.addAll(list as List<MediaSummary>)
                            searchHistoryAdapter.notifyDataSetChanged()
                            viewModel.stateLiveData.postValue(SearchState.HISTORY)
                            // Pairs with postponeEnterTransition in onViewCreated, so the screen
                            // animates in only once the history rows are about to draw.
                            historyRecyclerView.doOnPreDraw {
                                startPostponedEnterTransition()
                            }
                        }
                    }, ErrorConsumer()
                )
        )
    }

    private fun initializeListFragments() {
        // Runs once per fragment instance, so recreating the view neither replaces the child nor
        // adds a second query subscription.
        if (!this::searchResultsFragment.isInitialized) {

            searchResultsFragment = SearchResultsFragment().apply {
                // initialWord sits in a companion object, so it is one value shared by every
                // SearchResultsFragment.
                SearchResultsFragment.initialWord = this@SearchFragment.viewModel.query
                arguments = Bundle()
            }

            // Typing "a", "ab" and "abc" within 500 ms emits only "abc"; if the next settled text
            // is "abc" again, distinctUntilChanged drops it.
            disposables.add(
                searchResultsFragment.searchSubject
                    .debounce(
                        500, TimeUnit.MILLISECONDS
                    )
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(SearchQueryConsumer(this))
            )

            searchResultsFragment.visibilityListener = VisibilityChangedFunction(this)
            childFragmentManager.commit {
                replace(R.id.fragment_search_results, searchResultsFragment)
            }
        }
    }

    private fun initializeHistoryRecyclerView(view: View) {
        searchHistoryAdapter =
            SearchHistoryAdapter(mainActivity, navController, this.searchHistory)
        historyRecyclerView = view.findViewById<RecyclerView>(R.id.recycler_search_history).apply {
            adapter = searchHistoryAdapter
        }

        // A null state, as on first display, also loads history.
        if (viewModel.stateLiveData.value != SearchState.SEARCH) {
            loadSearchHistory()
        }
    }

    override fun onStart() {
        super.onStart()
        // The toolbar is looked up in the activity's layout, not this fragment's view, and set as
        // the action bar on every start.
        val view = requireActivity().findViewById<Toolbar>(R.id.toolbar_search)
        mainActivity?.setSupportActionBar(view)
    }

    override fun onViewDestroyed() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The base result is discarded; the bound layout's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Tied to the view lifecycle, so the observer is removed with the view and a recreated
        // view does not add a duplicate.
        viewModel.stateLiveData.observe(viewLifecycleOwner, SearchStateObserver(this))

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
        bindSearchMenu(requireActivity())
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Reaching this before initializeListFragments throws, because searchResultsFragment is
        // lateinit.
        searchResultsFragment.searchSubject.onNext(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Empty text is not pushed, so clearing the box starts no search.
        if (newText != "") {
            searchResultsFragment.searchSubject.onNext(newText)
        }
        return true
    }

    override fun isArtistScreen(): Boolean {
        return true
    }

    override val searchMenuId: Int
        get() = R.id.toolbar_search


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Postpone the enter transition until the lists are drawn.
        postponeEnterTransition()

        initializeListFragments()
        initializeHistoryRecyclerView(view)

        // Unless history is showing, the postponed transition waits for the child's result lists
        // instead.
        if (viewModel.stateLiveData.value != SearchState.HISTORY) {
            searchResultsFragment.doWhenListsReady(
                viewLifecycleOwner,
                ResultsPreDrawLambda(this)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
