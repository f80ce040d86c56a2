package app.ui.genres2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.ArtistPageApi
import app.api.ViewClickCallback
import app.artist.sections.ItemListener
import app.auth.SessionManager
import app.cache.auth.MusicApiManager
import app.logging.ErrorLogger
import app.model.ArtistList
import app.model.BaseResource
import app.model.ResourceStatus
import app.onesignal.util.AppUtils
import app.ui.base2.BaseListFragment
import app.ui.binding.SelectGenresBinding
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.startup.RouterActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import network.NetworkResponse

/**
 * Artist picker. It pages through artists, searches by typed query, and submits the selection once
 * more than four are chosen.
 */
class ArtistsSelectorFragment : BaseListFragment(), ViewClickCallback, ItemListener {
    val queryRelay: PublishSubject<String> = PublishSubject.create()
    lateinit var itemsGetter: ArtistPageApi
    private var searching = false
    override fun getViewModelClass(): Class<GenresViewModel> {
        return GenresViewModel::class.java
    }

    override fun showLoadingFooter(offset: Int) {
        super.showLoadingFooter(offset)
        // Only the first page shows the full loading status. Later pages rely on the footer alone.
        if (offset == INITIAL_OFFSET) showStatus(ResourceStatus.LOADING)
        // Requests 30 items starting at lastItemCount. This must match getPageSize.
        val c = itemsGetter.loadArtists(lastItemCount, 30).subscribe(
          { resource: BaseResource<ArtistList> ->
            showStatus(resource.status)
            // The !! requires every emitted resource to carry data.
            addItems(resource.data!!.data, offset)
          },
          { throwable: Throwable ->
            showStatus(ResourceStatus.ERROR)
            removeLoadingFooter()
            ErrorLogger.log(throwable.message.orEmpty())
          }
        )
        AppUtils.addDisposable(c, disposables)
    }

    override fun shouldLoadMore(i: Int): Boolean {
        // Paging pauses while search results are shown, so no pages are appended to them.
        return super.shouldLoadMore(i) && !searching
    }

    fun showStatus(resourceStatus: ResourceStatus) {
        AppUtils.setViewStatus((getViewDataBinding() as SelectGenresBinding).viewStatusContainer, resourceStatus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the view exists, so onCreateView can attach its listeners to it.
        adapter = SelectableArtistAdapter(requireContext(), items, "VERTICAL", 250)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        if (arguments != null) {
            requireArguments().getBoolean("show_old_values")
        }
        (getViewDataBinding() as SelectGenresBinding).setGenresSelector(this)
        (adapter as SelectableArtistAdapter).clickListener = ArtistsSelectorDoneClick(this)
        (getViewDataBinding() as SelectGenresBinding).searchInput.addTextChangedListener(ArtistsQueryWatcher(this))
        (getViewDataBinding() as SelectGenresBinding).linearBottom.isClickable = false
        // After 1250 ms without a new query, the latest one is delivered on the main thread, where
        // the UI is updated.
        val c = queryRelay.debounce(1250, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe { query: String ->
            if (query != "") {
                // Set before the request, so scrolling stops loading pages at once.
                searching = true
                showStatus(ResourceStatus.LOADING)
                val c1 = MusicApiManager.search(query, 0, 10).subscribe(
                  ArtistsSuccessConsumer(this),
                  ArtistsErrorConsumer(this)
                )
                AppUtils.addDisposable(c1, disposables)
            } else {
                searching = false
                // Cleared before reloading from offset 0, so the first page does not follow old
                // search results.
                items.clear()
                adapter?.notifyDataSetChanged()
                showLoadingFooter(INITIAL_OFFSET)
            }
        }
        AppUtils.addDisposable(c, disposables)
        return (getViewDataBinding() as SelectGenresBinding).root
    }

    override fun onResume() {
        super.onResume()
        // Retry always reloads from the first page.
        AppUtils.setViewStatusOnRetry((getViewDataBinding() as SelectGenresBinding).viewStatusContainer) {
            showLoadingFooter(INITIAL_OFFSET)
        }
    }

    override fun onStart() {
        super.onStart()
        val c = empty.subscribe { isEmpty: Boolean? ->
            AppUtils.setViewStatusIsEmpty(
              (getViewDataBinding() as SelectGenresBinding).viewStatusContainer, isEmpty
            )
        }
        AppUtils.addDisposable(c, disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preselects saved artists. Errors are ignored, so the list still works without them.
        disposables.add(
          MusicApiManager.getGenreInfo("Artist").subscribe(
            ArtistsMapConsumer(this),
            ArtistsIgnoreErrorConsumer
          )
        )
    }

    public override fun getPageSize(): Int {
        // Must equal the 30 requested in showLoadingFooter.
        return 30
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_vertical_selector
    }

    override fun onViewDestroyed() {}
    override fun onItemClick(view: View) {
        // Submits only when five or more artists are selected. Otherwise a click does nothing
        // here.
        if ((adapter as SelectableArtistAdapter).selectedKeys.size > 4) {
            val items: MutableList<String> = ArrayList()
            items.addAll((adapter as SelectableArtistAdapter).selectedKeys.values)
            disposables.add(
              MusicApiManager.createPlaylist(items, "Artist").subscribe(
                { resp: NetworkResponse? ->
                    SessionManager.instance.userData = SessionManager.instance.userData
                    // Finishing this activity after opening the router keeps back navigation from
                    // returning here.
                    activity?.startActivity(Intent(requireContext(), RouterActivity::class.java))
                    activity?.finish()
                }) { throwable: Throwable? ->
                AppUtils.showSnackbarWithDefaults(requireContext(), R.string.send_prefrences_error)
            }
            )
        }
    }

    override fun getSpanCount(): Int {
        return 3
    }

    override fun getRecyclerView(): RecyclerView {
        return (getViewDataBinding() as SelectGenresBinding).recycler
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_OFFSET = 0
        fun reportSelectionCount(owner: ArtistsSelectorFragment) {
            // Progress is the raw selected count; for example, 3 picks gives 3f.
            val count = (owner.adapter as SelectableArtistAdapter).selectedKeys.size
            (owner.getViewDataBinding() as SelectGenresBinding).setProgress(count.toFloat())
        }
    }
}
