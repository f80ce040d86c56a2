/*
 * Lets the user browse and search artists in a three-column paged grid, keep a selection and send
 * it. Paging goes through showLoadingFooter and itemsGetter. Typed text flows from
 * ArtistsQueryWatcher into queryRelay, is debounced, and becomes a search whose results replace
 * the list through ArtistsSuccessConsumer; clearing the text restarts paging. The saved selection
 * is loaded in onViewCreated by ArtistsMapConsumer. Every subscription is added to disposables,
 * and the searching flag keeps paging from appending catalogue pages while search results are
 * shown.
 */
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
import app.cache.auth.MusicApiClient
import app.model.Artist
import app.model.ArtistList
import app.model.BaseResource
import app.model.ResourceStatus
import app.onesignal.util.AppUtils.addTo
import app.onesignal.util.AppUtils.setViewStatus
import app.onesignal.util.AppUtils.setViewStatusIsEmpty
import app.onesignal.util.AppUtils.setViewStatusOnRetry
import app.onesignal.util.AppUtils.showSnackbar
import com.orhanobut.logger.Logger
import app.ui.base2.BaseListFragment
import app.ui.binding.SelectGenresBinding
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.startup.RouterActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody

class ArtistsSelectorFragment : BaseListFragment<Artist, ArtistList, SelectGenresBinding, ItemListener, GenresViewModel>(), ViewClickCallback, ItemListener {
    /**
     * Receives the full search text on every edit from ArtistsQueryWatcher and is subscribed in
     * onCreateView.
     */
    val queryRelay: PublishSubject<String> = PublishSubject.create()
    lateinit var itemsGetter: ArtistPageApi
    /**
     * True while the list holds search results; shouldLoadMore returns false then, so scrolling
     * does not mix catalogue pages into the results.
     */
    private var searching = false
    /**
     * Disposed at the start of each debounced query, so a slower earlier search cannot overwrite
     * the results of a newer one.
     */
    private var searchRequest: Disposable? = null
    override fun getViewModelClass(): Class<GenresViewModel> {
        return GenresViewModel::class.java
    }

    override fun showLoadingFooter(offset: Int) {
        super.showLoadingFooter(offset)
        // Only the first page switches the container to the loading state; later pages leave the
        // list visible.
        if (offset == INITIAL_OFFSET) showStatus(ResourceStatus.LOADING)
        // Asks for 30 artists starting at lastItemCount, the same size that getPageSize reports.
        val c = itemsGetter.loadArtists(lastItemCount, 30).subscribe(
          { resource: BaseResource<ArtistList> ->
            showStatus(resource.status)
            appendItems(resource.data!!.artists, offset)
          },
          { throwable: Throwable ->
            showStatus(ResourceStatus.ERROR)
            onLoadError()
            Logger.e(throwable.message.orEmpty())
          }
        )
        c.addTo(disposables)
    }

    override fun shouldLoadMore(i: Int): Boolean {
        return super.shouldLoadMore(i) && !searching
    }

    fun showStatus(resourceStatus: ResourceStatus) {
        (getViewDataBinding() as SelectGenresBinding).fragmentContainer.setViewStatus(resourceStatus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        (getViewDataBinding() as SelectGenresBinding).submitLayout.isClickable = false
        // Emits only after 1250 ms without new text, so typing "abc" quickly sends one search for
        // "abc" rather than three; results are handled on the main thread.
        val c = queryRelay.debounce(1250, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe { query: String ->
            searchRequest?.dispose()
            // An empty query ends search mode and brings back the paged catalogue.
            if (query != "") {
                searching = true
                showStatus(ResourceStatus.LOADING)
                // Fetches the first 10 matches; ArtistsSuccessConsumer resets lastItemCount to 0
                // and replaces items, and ArtistsErrorConsumer shows the error state.
                val c1 = MusicApiClient.instance.search(query, 0, 10).subscribe(
                  ArtistsSuccessConsumer(this),
                  ArtistsErrorConsumer(this)
                )
                c1.addTo(disposables)
                searchRequest = c1
            } else {
                searching = false
                // The items are cleared and the adapter notified before the first page is
                // reloaded, so catalogue rows are not appended after the search results.
                items.clear()
                adapter?.notifyDataSetChanged()
                showLoadingFooter(INITIAL_OFFSET)
            }
        }
        c.addTo(disposables)
        return (getViewDataBinding() as SelectGenresBinding).root
    }

    override fun onResume() {
        super.onResume()
        (getViewDataBinding() as SelectGenresBinding).fragmentContainer.setViewStatusOnRetry {
            // Retry restarts paging from the first page.
            showLoadingFooter(INITIAL_OFFSET)
        }
    }

    override fun onStart() {
        super.onStart()
        // Toggles the container's empty state whenever the base list reports that it is empty or
        // not empty.
        val c = empty.subscribe { isEmpty: Boolean? ->
            (getViewDataBinding() as SelectGenresBinding).fragmentContainer.setViewStatusIsEmpty(
              isEmpty
            )
        }
        c.addTo(disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the saved artist selection into the adapter's selectedKeys; errors are ignored, so
        // the selection then stays as the adapter created it.
        disposables.add(
          MusicApiClient.instance.getGenreInfo("Artist").subscribe(
            ArtistsMapConsumer(this),
            ArtistsIgnoreErrorConsumer
          )
        )
    }

    public override fun getPageSize(): Int {
        return 30
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_vertical_selector
    }

    override fun onViewDestroyed() {}
    override fun onItemClick(view: View) {
        // Sends the selection only when more than four keys are selected; with four nothing
        // happens. On success the router activity is started and this one finishes; on failure a
        // snackbar shows an error.
        if ((adapter as SelectableArtistAdapter).selectedKeys.size > 4) {
            val items: MutableList<String> = ArrayList()
            items.addAll((adapter as SelectableArtistAdapter).selectedKeys.values)
            disposables.add(
              MusicApiClient.instance.createPlaylist(items, "Artist").subscribe(
                { resp: ResponseBody? ->
                    SessionManager.instance.userData = SessionManager.instance.userData
                    activity?.startActivity(Intent(requireContext(), RouterActivity::class.java))
                    activity?.finish()
                }) { throwable: Throwable? ->
                requireContext().showSnackbar(R.string.send_prefrences_error)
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
        /**
         * Sets the binding's progress to the number of selected keys, for example 3 selected gives
         * 3.0. It is called after the saved selection loads and on every adapter item click.
         */
        fun reportSelectionCount(owner: ArtistsSelectorFragment) {
            val count = (owner.adapter as SelectableArtistAdapter).selectedKeys.size
            (owner.getViewDataBinding() as SelectGenresBinding).setProgress(count.toFloat())
        }
    }
}
