/*
 * Shows one album's tracks in a data-bound list, loads the album through AlbumViewModel and starts
 * downloads or removals through DownloadService. onCreate reads the album from the arguments and
 * gets the view model. onCreateView builds the binding and the adapter, and onViewCreated fills
 * the header, starts a background downloaded check and requests the album. observeViewModel runs
 * from onViewReady or onSharedElementsReady and ties the view model's LiveData to the views. The
 * fragment is the view model's navigator, so download, delete, shuffle and retry actions come back
 * here, and EventBus events arrive only between onStart and onStop.
 */
package com.evderen.muzikna.ui.album

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import app.album.AdapterRefreshTask
import app.album.AlbumDownloadedCheck
import app.album.AlbumErrorHandler
import app.album.AlbumResponseHandler
import app.album.AlbumViewModel
import app.album.AlbumViewModelListener
import app.album.DownloadableRefresher
import app.album.DownloadStateConsumer
import app.album.ErrorMessageConsumer
import app.album.ErrorToastObserver
import app.album.LoadingStateSupplier
import app.album.ResourceToastObserver
import app.album.ToolbarLayoutSetup
import app.api.ClickListener
import app.audio.session.PlaybackQueue
import app.audio.session.ServiceIntents
import app.auth.FavoriteEvent
import app.auth.FavoriteRequest
import app.cache.storage.api.Defaults
import app.cache.storage.impl.PutValueAction
import app.cache.storage.impl.StorageRepository
import app.download.DownloadItemId
import app.download.DownloadPaths
import app.model.Album
import app.model.Track
import app.model.base.MediaEntity
import app.navigation.analytics.ItemNavigator
import app.cache.auth.MusicApiClient
import app.onesignal.util.AppUtils.animateLayoutChanges
import app.onesignal.util.AppUtils.isEmptyList
import app.onesignal.util.AppUtils.isNotEmptyList
import app.onesignal.util.AppUtils.notifyObserver
import app.onesignal.util.AppUtils.getRandomIndex
import app.onesignal.util.AppUtils.setListItems
import app.onesignal.util.AppUtils.setViewStatus
import app.onesignal.util.AppUtils.setViewStatusIsEmpty
import app.onesignal.util.AppUtils.setViewStatusOnRetry
import app.onesignal.util.AppUtils.showSnackbar
import app.ui.base2.BaseFragment
import app.ui.base2.OptionsDialogFragment
import app.ui.base2.TrackListAdapter
import app.ui.binding.MainContentBinding
import com.evderen.muzikna.R
import com.evderen.muzikna.helpers.download.DownloadService
import com.evderen.muzikna.ui.main.MainActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlbumFragment : BaseFragment(), AlbumViewModelListener {

    /**
     * The album request in onViewCreated runs only while this list is empty.
     */
    val selectedTracks = ArrayList<Track>()
    /**
     * Null until onCreateView; the event handlers use safe calls, so events that arrive before the
     * view exists change nothing.
     */
    var tracksAdapter: TrackListAdapter? = null
    private lateinit var album: Album
    /**
     * Shown as the header title; a missing "listIdentifier" string becomes an empty title rather
     * than null.
     */
    private lateinit var listIdentifier: String
    lateinit var viewModel: AlbumViewModel
    lateinit var binding: MainContentBinding

    companion object {

        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The `as` cast throws if "ALBUM" is missing or holds another type, and onViewCreated
            // reads both lateinit fields, so the arguments must carry a serialized Album.
            album = requireArguments().getSerializable("ALBUM") as Album
            listIdentifier = requireArguments().getString("listIdentifier") ?: ""
        }

        // The factory must get the arguments before the provider asks it to create the view model;
        // the guard keeps one instance per fragment object.
        if (!::viewModel.isInitialized) {
            factory.setArgs(AlbumViewModel::class.java, arguments)
            viewModel = ViewModelProviders.of(this, factory)[AlbumViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the framework attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlist, container, false)
        // The adapter starts with an empty list; rows arrive later through setListItems when the
        // tracks LiveData emits.
        tracksAdapter = TrackListAdapter(
                requireActivity(), NavHostFragment.findNavController(this@AlbumFragment),
                ArrayList(), viewModel.trackListener)
        // With no item animator, notifyTrackChanged redraws rows without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = tracksAdapter
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FavoriteEvent) {
        // Events are matched by entityId against the view model's album, so favorite changes to
        // other albums are ignored.
        if (event.item is Album && (event.item as Album).entityId == viewModel.album?.entityId) {
            viewModel.let {
                // Both the album copy and the resource's data are updated so they agree, then
                // albumResource is re-emitted so observeViewModel rebinds the header with the new
                // flag.
                it.album?.setFavorite(event.status)

                it.albumResource.value?.data?.setFavorite(event.status)

                it.isFavoriteState.value = event.status
                it.albumResource.notifyObserver()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Unregistering in onStop means non-sticky events sent while the fragment is stopped are
        // never seen here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includedLayout.setArtist(album)
        binding.includedLayout.setTitle(listIdentifier)
        binding.lifecycleOwner = viewLifecycleOwner
        // Setting the navigator to this fragment routes the view model's download, delete, shuffle
        // and retry callbacks to the overrides below.
        viewModel.navigator = this

        // The check runs on an io thread and delivers to the main thread. The empty error callback
        // stops RxJava from raising OnErrorNotImplementedException after doOnError has already
        // passed the error on. The disposable is handed to the view model.
        viewModel.addDisposable(Observable.create<Any>(AlbumDownloadedCheck(viewModel))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(ErrorMessageConsumer(viewModel))
                .subscribe(DownloadStateConsumer(viewModel), { }))

        if (selectedTracks.isEmpty()) {
            // The response handler, error handler and loading supplier all write into the view
            // model, which observeViewModel then renders.
            viewModel.executeRequest(
                    MusicApiClient.instance.searchAlbums(album.entityId),
                    AlbumResponseHandler(viewModel),
                    AlbumErrorHandler(viewModel),
                    LoadingStateSupplier(viewModel, album),
            )
        }
        // A TextView's marquee scrolling runs only while the view is selected.
        binding.includedLayout.countText.isSelected = true
        binding.includedLayout.subtitleText.isSelected = true


        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed.
        viewModel.errorMessages.observe(viewLifecycleOwner, ErrorToastObserver(this))
        viewModel.toastMessageIds.observe(viewLifecycleOwner, ResourceToastObserver(this))
    }

    override fun onViewReady() {
        observeViewModel()
    }

    override fun onSharedElementsReady() {
        // The postponed enter transition is resumed before any content is bound.
        startPostponedEnterTransition()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.albumResource.observe(viewLifecycleOwner, Observer {
            it?.apply {
                // The empty flag is applied and bindings are flushed before the status is set, so
                // setViewStatus sees the current empty state.
                val isEmpty = isEmptyList(data?.tracks)
                binding.fragmentContainer.setViewStatusIsEmpty(isEmpty)
                binding.executePendingBindings()
                binding.fragmentContainer.setViewStatus(status)
                data?.let { album ->

                    binding.includedLayout.apply {
                        // The toolbar animation runs only for albums with tracks;
                        // ToolbarLayoutSetup runs when the layout change finishes.
                        if (album.tracks.isNotEmpty()) {
                            binding.coordinatorLayout.animateLayoutChanges(
                                finished = ToolbarLayoutSetup(album, this@AlbumFragment),
                            )
                        }
                        setPlaylist(viewModel)
                        setArtist(album)
                        executePendingBindings()
                    }
                }
            }
        })

        viewModel.tracks.observe(viewLifecycleOwner, Observer {
            // Each tracks emission replaces the adapter's rows.
            setListItems(binding.recyclerView, it, null)
        })

        // The header keeps "downloaded" in isShuffling (download button tint) and "unfinished
        // download" in isExpanded (retry button shown), as the playlist page does.
        viewModel.isDownloaded.observe(viewLifecycleOwner, Observer {
            it?.let { binding.includedLayout.setShuffling(it) }
        })

        viewModel.canDownload.observe(viewLifecycleOwner, Observer {
            it?.let { binding.includedLayout.setExpanded(it) }
        })

        // Retry actions from the view model are wired to the container's retry control.
        viewModel.actionEvents.observe(viewLifecycleOwner, Observer { action ->
            binding.fragmentContainer.setViewStatusOnRetry(action)
        })
    }

    /**
     * Navigation uses the fragment's navController and passes on the clicked row's binding and
     * list identifier.
     */
    override fun onItemClicked(item: MediaEntity, itemBinding: ViewDataBinding, listIdentifier: String) =
            ItemNavigator.navigate(item, navController, itemBinding, listIdentifier)

    override fun showMessage(stringId: Int) =
            requireContext().showSnackbar(stringId)

    /**
     * Toasts are shown the same way as messages, as a snackbar.
     */
    override fun showToast(stringRes: Int) = showMessage(stringRes)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DownloadItemId) {
        // Only the row with the downloaded item's id is redrawn, not the whole list.
        tracksAdapter?.notifyTrackChanged(event.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(updateEvent: ServiceIntents.ResetEvent) {
        // The event is sticky, so the last ResetEvent is redelivered on every onStart
        // registration. Nothing is refreshed if nothing is queued at that moment.
        PlaybackQueue.currentTrack()?.let { tracksAdapter?.notifyTrackChanged(it.entityId) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FavoriteRequest) {
        val item = event.item
        // A FavoriteRequest for this album sets the header's downloaded state from its status.
        if (item is Album && item.entityId == viewModel.album?.entityId) {
            viewModel.isDownloaded.postValue(event.status)
            viewModel.isDownloaded.notifyObserver()
        }
    }

    override fun showDownloadRetryOptions() {
        // The titles, icons and click lists are parallel, so index 0 in each describes the same
        // option.
        val itemsTitles = ArrayList<String>().apply {
            add(getString(R.string.txt_option_retry_download))
        }

        val itemsIcons = ArrayList<Int>().apply {
            add(R.drawable.ic_retry_black_24dp)
        }

        val itemsClickEvents = ArrayList<ClickListener>().apply {
            add(object : ClickListener {
                override fun onClick(view: View) {
                    // The navigator is this fragment, so this calls downloadAlbum below.
                    // isDownloaded is set at once so the header updates, and DownloadableRefresher
                    // runs one second later.
                    viewModel.album?.let { viewModel.navigator.downloadAlbum(it) }

                    viewModel.isDownloaded.value = true

                    Handler().postDelayed(DownloadableRefresher(viewModel), 1000)
                }
            })
        }

        val bundle = Bundle().apply {
            putIntegerArrayList("itemsIcons", itemsIcons)
            putStringArrayList("itemsTitles", itemsTitles)
            putSerializable("itemsClickEvents", itemsClickEvents)
            putSerializable("dismissOnItemClicked", true)
        }

        // Uses the activity's fragment manager, while deleteAlbum uses parentFragmentManager.
        val fragmentManager = (activity as AppCompatActivity).supportFragmentManager
        val dialog = OptionsDialogFragment()
        dialog.arguments = bundle
        dialog.show(fragmentManager, "DIALOG_FRAGMENT_TAG")
    }

    override fun shufflePlay() {
        if (isNotEmptyList(viewModel.tracks.value)) {
            viewModel.tracks.value?.apply {
                // The index is used directly on the list, so getRandomIndex must return a value below
                // size. For example, 10 tracks give positions 0 to 9. The isNotEmpty check keeps
                // size at least 1.
                val defaultListPosition = getRandomIndex(this.size)
                // For example, an index of 3 picks the fourth track, and playback starts there.
                val defaultTrack = this[defaultListPosition]
                // Fully downloaded tracks play from their local file
                if (defaultTrack.percentage == 100) {
                    // The link is changed on the list item itself, so the list passed to
                    // playTracks carries the local path, but only for this starting track.
                    defaultTrack.link = DownloadPaths.getTrackPath(defaultTrack)
                }
                (activity as MainActivity).playTracks(this, defaultListPosition, true)
            }
        }
    }


    /**
     * Offers two options: index 0 removes the download and index 1 cancels. Cancel has an empty
     * handler and relies on dismissOnItemClicked to close the dialog.
     */
    override fun deleteAlbum(album: Album) {
        val itemsTitles = ArrayList<String>().apply {
            add(getString(R.string.remove_from_downloads))
            add(getString(R.string.cancel))
        }

        val itemsIcons = ArrayList<Int>().apply {
            add(R.drawable.ic_download_white_24dp)
            add(R.drawable.ic_multiply_black_24dp)
        }

        val itemsClickEvents = ArrayList<ClickListener>().apply {
            add(object : ClickListener {
                override fun onClick(view: View) {
                    // The header shows "not downloaded" before the service has removed anything.
                    viewModel.isDownloaded.postValue(false)
                    viewModel.isDownloaded.notifyObserver()
                    val context = requireContext()

                    // Store the album for the download service before starting it
                    val storage = Defaults.instance as StorageRepository
                    // For an album with entityId "42" the key is "downloadServiceExtraUserItem42";
                    // downloadAlbum builds the same key, so both actions write the same entry.
                    val key = "downloadServiceExtraUserItem" + album.entityId
                    val json = storage.gson.toJson(album)
                    storage.dataStore.updateDataAsync(PutValueAction(storage, key, album, json))

                    val intent = Intent(context, DownloadService::class.java).apply {
                        action = "ACTION_REMOVE_ALBUM"
                        putExtra("sync", true)
                    }
                    intent.putExtra("DOWNLOAD_ID", album.entityId)
                    // From API 26, a service started from the app must use startForegroundService,
                    // and that service then has to call startForeground soon after.
                    if (Build.VERSION.SDK_INT >= 26) {
                        context.startForegroundService(intent)
                    } else {
                        context.startService(intent)
                    }
                    // After one second, AdapterRefreshTask is run with this fragment.
                    Handler().postDelayed(AdapterRefreshTask(this@AlbumFragment), 1000)
                }
            })
            add(object : ClickListener {
                override fun onClick(view: View) {}
            })
        }

        val bundle = Bundle().apply {
            putIntegerArrayList("itemsIcons", itemsIcons)
            putStringArrayList("itemsTitles", itemsTitles)
            putSerializable("itemsClickEvents", itemsClickEvents)
            putSerializable("dismissOnItemClicked", true)
        }

        val dialog = OptionsDialogFragment()
        dialog.arguments = bundle
        // Options are numbered in insertion order, matching the click list above.
        dialog.show(parentFragmentManager, "DIALOG_FRAGMENT_TAG")
    }

    /**
     * Stores the album, then starts DownloadService with ACTION_DOWNLOAD for it and confirms with
     * a snackbar.
     */
    override fun downloadAlbum(album: Album) {
        val context = requireContext()

        // Store the album for the download service before starting it
        val storage = Defaults.instance as StorageRepository
        val key = "downloadServiceExtraUserItem" + album.entityId
        val json = storage.gson.toJson(album)
        // The write is asynchronous, so it may still be running when the service starts on the
        // next lines.
        storage.dataStore.updateDataAsync(PutValueAction(storage, key, album, json))

        val intent = Intent(context, DownloadService::class.java).apply {
            action = "ACTION_DOWNLOAD"
            putExtra("sync", true)
        }
        // DOWNLOAD_ID is the same entityId that makes up the storage key above.
        intent.putExtra("DOWNLOAD_ID", album.entityId)
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
        // The snackbar appears as soon as the service is asked to start, before any progress is
        // reported.
        requireContext().showSnackbar(R.string.start_downloading)
    }

}
