/*
 * Base for paged grid lists bound to a ResourceViewModel. The subclass supplies the adapter,
 * layout and view model class, and this class appends a loading footer through a ConcatAdapter. On
 * scroll, PaginationScrollListener asks shouldLoadMore, then marks loading and shows the footer.
 * Results reach LoadingObserver, which clears loading and calls onLoadError on failure, while
 * subclasses pass new rows to appendItems. The steps share loadingSubject, errorSubject,
 * emptySubject and lastItemCount, and the subjects start as false, false and true.
 */
package app.ui.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.base.MediaEntity
import app.navigation.analytics.ItemNavigator
import app.ui.list.SpacingDecoration
import app.ui.media.ResourceViewModel
import app.playlist.PlaceHolderAdapter
import app.artist.sections.ItemListener
import app.onesignal.util.AppUtils
import app.onesignal.util.AppUtils.dpToPx
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.ConcatAdapter
import io.reactivex.subjects.BehaviorSubject

abstract class BaseListFragment<T, M, D : ViewDataBinding, N : ItemListener, V : ResourceViewModel<M>> :
    BaseFragment(), ItemListener {

    val loadingAdapter = PlaceHolderAdapter(1, false)

    val items: MutableList<T> = mutableListOf()
    val loadingSubject = BehaviorSubject.createDefault(false)
    private val errorSubject = BehaviorSubject.createDefault(false)
    protected val emptySubject = BehaviorSubject.createDefault(true)
    val empty: BehaviorSubject<Boolean> get() = emptySubject

    protected lateinit var binding: D
    fun getViewDataBinding(): D = binding
    protected abstract fun getViewModelClass(): Class<V>
    protected abstract fun getLayoutId(): Int
    protected abstract fun getRecyclerView(): RecyclerView
    open fun getSpanCount(): Int = 2
    protected abstract fun getPageSize(): Int

    var adapter: RecyclerView.Adapter<*>? = null
    protected lateinit var viewModel:V
    /**
     * Adapter count at the moment the last page was requested. shouldLoadMore needs the count to
     * grow by a full page past it before paging again.
     */
    var lastItemCount = 0
    private var scrollListener: RecyclerView.OnScrollListener? = null
    protected lateinit var layoutManager: GridLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created after super.onCreate, which has already injected factory. The provider scopes
        // the view model to this fragment.
        viewModel = ViewModelProvider(this, factory).get(getViewModelClass())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs the base transition setup. Its returned view is ignored in favour of the inflated
        // binding.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        viewModel.navigator = this as N
        return binding.root
    }

    override fun onViewDestroyed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // data binding variable id of the view model
        binding.setVariable(31, viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        val recyclerView = getRecyclerView()
        layoutManager = GridLayoutManager(mainActivity, getSpanCount())
        layoutManager.spanSizeLookup = FooterSpanSizeLookup(this)
        if (context != null) recyclerView.addItemDecoration(SpacingDecoration(dpToPx(requireContext(), 10)))
        recyclerView.layoutManager = layoutManager
        // adapter is read here, so a subclass must assign it before onViewCreated. The footer
        // follows the content rows.
        recyclerView.adapter = ConcatAdapter(adapter, loadingAdapter)
        scrollListener = PaginationScrollListener(this)
        recyclerView.addOnScrollListener(scrollListener!!)
        recyclerView.itemAnimator?.addDuration = 0
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        viewModel.resultLiveData.observe(viewLifecycleOwner, LoadingObserver(this))
        // While lastItemCount is still 0, this only clears the error flag, because the footer
        // needs a count above zero.
        if ((adapter?.itemCount ?: 0) == 0) showLoadingFooter(lastItemCount)
    }

    /**
     * Loads when dy is not negative, no load is running, the item count minus the last visible
     * position is at most two pages, and the last load filled a page (the item count is at least
     * one page past lastItemCount), so a short last page ends the paging; after a failed load
     * (onLoadError), the next scroll down asks for that page again. With a page size of 20,
     * the gap must be 40 or less and, after the first load, the count at least 20.
     */
    open fun shouldLoadMore(dy: Int): Boolean =
        dy >= 0 && loadingSubject.value != true && layoutManager.itemCount -
                layoutManager.findLastVisibleItemPosition() <= getPageSize() * 2 &&
                (layoutManager.itemCount >= lastItemCount + getPageSize() || dy > 0 && errorSubject.value == true)


    open fun showLoadingFooter(lastItemCount: Int) {
       errorSubject.onNext(false)
       // Shows the footer only after rows exist, and only once. With lastItemCount 20 and the
       // footer hidden, the footer is inserted, and a second call changes nothing.
       if (lastItemCount > 0 && !loadingAdapter.isShown) {
            loadingAdapter.isShown = true
            loadingAdapter.notifyItemRangeInserted(0, loadingAdapter.itemCount)
        }
    }
    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }
    override fun onItemClicked(item: MediaEntity, itemBinding: ViewDataBinding, listIdentifier: String) {
        ItemNavigator.navigate(item, navController, itemBinding, listIdentifier)
    }

    fun onLoadError() {
        loadingAdapter.hide()
        // Empty is only raised when nothing has been loaded. Setting the error flag lets
        // shouldLoadMore retry on the next downward scroll.
        if (items.isEmpty()) emptySubject.onNext(true)
        errorSubject.onNext(true)
        mainActivity?.hideLoadingView()
        loadingSubject.onNext(false)
    }

    /**
     * position is the adapter index of the first new row. With 20 rows shown and 20 more arriving,
     * it is 20 and rows 20 to 39 are announced.
     */
    protected fun appendItems(result: List<T>, position: Int) {
        loadingAdapter.hide()
        try {
            errorSubject.onNext(false)
            items.addAll(result)
            if (items.isEmpty()) {
                emptySubject.onNext(true)
            } else {
                emptySubject.onNext(false)
            }
            adapter?.notifyItemRangeInserted(position, result.size)
        } catch (e: Exception) {
            errorSubject.onNext(true)
            e.message
        }
        // Loading is cleared whether or not the append threw, so paging is not left blocked.
        mainActivity?.hideLoadingView()
        loadingSubject.onNext(false)
    }
}
