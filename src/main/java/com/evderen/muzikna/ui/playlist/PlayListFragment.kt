package com.evderen.muzikna.ui.playlist

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.api.BindingCallbacks
import app.api.ClickListener
import app.api.ItemBindingListener
import app.audio.session.PlayerQueueController
import app.audio.session.ServiceIntents
import app.auth.FavoriteEvent
import app.auth.FavoriteRequest
import app.cache.MusicRepository
import app.cache.storage.api.Defaults
import app.cache.storage.impl.PutValueAction
import app.cache.storage.impl.StorageRepository
import app.download.DownloadController
import app.download.DownloadItemId
import app.download.DownloadPaths
import app.logging.AppLogger
import app.model.BaseResource
import app.model.Playlist
import app.model.ResourceStatus
import app.model.Track
import app.navigation.analytics.ItemNavigator
import app.onesignal.util.*
import app.playlist.ErrorConsumer
import app.playlist.PlayListViewModel
import app.playlist.PlaylistExistenceChecker
import app.playlist.ReloadRunnable
import app.playlist.ResetTracksRunnable
import app.playlist.ToolbarCollapseConsumer
import app.ui.base2.BaseFragment
import app.ui.base2.OptionsDialogFragment
import app.ui.base2.TrackListAdapter
import com.evderen.muzikna.R
import com.evderen.muzikna.databinding.FragmentPlaylistBinding
import com.evderen.muzikna.helpers.download.DownloadService
import com.evderen.muzikna.ui.main.MainActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayListFragment : BaseFragment(), BindingCallbacks {

    private lateinit var actionListener: ItemBindingListener
    private lateinit var adapter: TrackListAdapter
    private lateinit var listIdentifier: String
    val viewModel by viewModels<PlayListViewModel> { factory }

    internal lateinit var binding: FragmentPlaylistBinding

    val playList: Playlist?
        get() = viewModel.playList

    val tracks: ArrayList<Track>
        get() = viewModel.tracks

    override fun onDownloadClick() {
        val playlist = playList
        if (playlist != null) {
            val isDownloaded = binding.collapsingToolbarLayout.isShuffling
            if (isDownloaded != null) {
                if (!isDownloaded) {
                    if (DownloadController.hasEnoughStorage()) {
                        if (isNotEmpty(playList!!.tracks)) {
                            // isShuffling is read here as the downloaded flag; when it is null the
                            // click does nothing. A download starts only if there is enough
                            // storage and the playlist has tracks.
                            startDownloadService(requireContext(), "ACTION_DOWNLOAD", playlist)
                        }
                    } else {
                        requireContext().showSnackbar(R.string.low_storage_couldnt_start_download)
                    }
                } else {
                    val dialogs = ArrayList<String>()
                    dialogs.add(getString(R.string.remove_from_downloads))
                    dialogs.add(getString(R.string.cancel))
                    val icons = ArrayList<Int>()
                    icons.add(R.drawable.ic_download_white_24dp)
                    icons.add(R.drawable.ic_multiply_black_24dp)
                    val actions = ArrayList<ClickListener>()
                    actions.add(ClickListener {
                        startDownloadService(requireContext(), "ACTION_REMOVE_PLAYLIST", playlist)
                        // This reloads after a fixed 1000 ms delay instead of waiting for the
                        // service to confirm the removal.
                        Handler().postDelayed(ReloadRunnable(this), 1000L)
                    })
                    // The cancel entry only closes the dialog, because dismissOnItemClicked is
                    // true.
                    actions.add(ClickListener { })

                    val args = Bundle()
                    args.putIntegerArrayList("itemsIcons", icons)
                    args.putStringArrayList("itemsTitles", dialogs)
                    args.putSerializable("itemsClickEvents", actions)
                    args.putSerializable("dismissOnItemClicked", true)
                    val optionsDialog = OptionsDialogFragment()
                    optionsDialog.arguments = args
                    optionsDialog.show(parentFragmentManager, "DIALOG_FRAGMENT_TAG")
                }
            }
        }
    }

    override fun onViewReady() {
        // The existence check runs on the io scheduler and its result is handled on the main
        // thread. The disposable is tied to disposables so it ends with the fragment.
        val disposable = Observable.create<Any>(PlaylistExistenceChecker(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ToolbarCollapseConsumer(this), ErrorConsumer(this))
        disposable.addTo(disposables)
        // Tracks live in the view model, so they survive a recreated view. Loading only when the
        // list is empty keeps rows from being added twice.
        if (tracks.isEmpty()) {
            loadTracks()
        }
        binding.collapsingToolbarLayout.textAlbumName.invalidate()
    }

    override val isArtistScreen: Boolean
        get() = true

    override fun onSharedElementsReady() {
        binding.recyclerTracks.doOnPreDraw { startPostponedEnterTransition() }
    }

    fun updateDownloadButton() {
        // The playlist with id "-3882" never shows as started downloading.
        binding.collapsingToolbarLayout.isExpanded = DownloadController.getInstance().isPlaylistStartedDownloading(playList!!) && playList?.id != "-3882"
    }

    fun loadTracks() {
        val resource = ResourceStatus.SUCCESS
        updateViewStatus(ResourceStatus.LOADING)
        // Tracks already carried by the playlist are shown at once without a fetch.
        if (isNotEmpty(playList?.tracks)) {
            lifecycleScope.launchWhenStarted { binding.isEmpty = false }
            updateViewStatus(resource)
            tracks.addAll(playList?.tracks ?: emptyList())
            adapter.notifyDataSetChanged()
        } else {
            val disposable = MusicRepository.getInstance().fetchPlaylist(playList!!)
                    .first(BaseResource(resource, playList!!, null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // Rows are added only while the list is still empty, so a late result
                        // cannot duplicate tracks that are already shown.
                        if (isListEmpty(tracks)) {
                            if (it.data?.tracks != null) {
                                animateLayoutChanges(binding.nestedScrollCoordinatorLayout)
                                tracks.addAll(it.data!!.tracks)
                                adapter.notifyDataSetChanged()
                            }
                        }
                        viewModel.playList = it.data
                        binding.collapsingToolbarLayout.artist = playList
                        updateDownloadButton()
                        // The value is captured here so the deferred block applies the state as it
                        // was at this moment.
                        val isEmpty = isListEmpty(tracks)
                        lifecycleScope.launchWhenStarted { binding.isEmpty = isEmpty }
                        updateViewStatus(ResourceStatus.SUCCESS)
                    }, Consumer<Throwable> {
                        AppLogger.log(it.message.orEmpty())
                        updateViewStatus(ResourceStatus.ERROR)
                    })
            disposable.addTo(disposables)
        }
    }

    override fun onStart3() {
        val dialogs = ArrayList<String>()
        val icons = ArrayList<Int>()
        val actions = ArrayList<ClickListener>()
        dialogs.add(getString(R.string.txt_option_retry_download))
        icons.add(R.drawable.ic_retry_black_24dp)
        actions.add(ClickListener {
            playList?.let {
                startDownloadService(requireContext(), "ACTION_DOWNLOAD", it)
                // The download is marked as started before the service confirms it. Tracks are
                // reset after 1000 ms.
                binding.collapsingToolbarLayout.isShuffling = true
                Handler().postDelayed(ResetTracksRunnable(this), 1000L)
            }
        })

        val args = Bundle()
        args.putIntegerArrayList("itemsIcons", icons)
        args.putStringArrayList("itemsTitles", dialogs)
        args.putSerializable("itemsClickEvents", actions)
        args.putSerializable("dismissOnItemClicked", true)
        val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager
        val optionsDialog = OptionsDialogFragment()
        optionsDialog.arguments = args
        optionsDialog.show(supportFragmentManager, "DIALOG_FRAGMENT_TAG")
    }

    // Stores the item in the shared storage and hands the action to the download service
    private fun startDownloadService(context: Context, action: String, userItem: Playlist) {
        // Each playlist gets its own storage key, so downloads of different playlists do not
        // overwrite each other.
        val key = "downloadServiceExtraUserItem" + userItem.id
        val storage = Defaults.instance as StorageRepository
        val json = storage.converter.toJson(userItem)
        storage.worker.execute(PutValueAction(storage, key, userItem, json))
        val intent = Intent(context, DownloadService::class.java)
        intent.action = action
        intent.putExtra("sync", true)
        intent.putExtra("DOWNLOAD_ID", userItem.id)
        // From Android O a service started from the app must be started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun updateViewStatus(status: ResourceStatus) {
        // The view update waits until the lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {
            binding.viewStatusContainer.showStatus(status)
        }
    }

    override fun onStop3() {
        if (isNotEmpty(tracks)) {
            val tracks = tracks
            // Playback starts at a random track in the list.
            val randomPosition = randomInt(tracks.size)
            val track = tracks[randomPosition]
            // Only the chosen start track has its link switched to the local file, and only when
            // it is fully downloaded (100).
            if (track.percentage != null && track.percentage == 100) {
                track.link = DownloadPaths.getTrackPath(track)
            }
            // When the playlist has an id, the tracks are queued under it. Otherwise they are
            // played without one.
            if (playList!!.id != null) {
                (mainActivity as MainActivity).playTracksInQueue(tracks, randomPosition, playList!!.id, true)
            } else {
                (mainActivity as MainActivity).playTracks(tracks, randomPosition, true)
            }
        }
    }

    override fun onRelease() {
        playList?.let { playlist ->
            if (playlist.isFavorite == true) {
                val disposable = MusicRepository.getInstance()
                        .fetchRemovePlaylist(playlist)
                        .subscribe(Consumer {
                            playlist.isFavorite = false
                            binding.collapsingToolbarLayout.artist = playlist
                            requireContext().showSnackbar(R.string.removed_from_favorites)
                        }, Consumer<Throwable> {
                            AppLogger.log(it.message.orEmpty())
                        })
                disposable.addTo(disposables)
            } else {
                val disposable = MusicRepository.getInstance()
                        .fetchAddPlaylist(playlist)
                        .subscribe(Consumer {
                            playlist.isFavorite = true
                            binding.collapsingToolbarLayout.artist = playlist
                            requireContext().showSnackbar(R.string.added_to_favorites)
                        }, Consumer<Throwable> {
                            AppLogger.log(it.message.orEmpty())
                        })
                disposable.addTo(disposables)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Arguments must reach the factory before the view model is first used, because
            // playList reads from it.
            factory.setArguments(PlayListViewModel::class.java, arguments)
            listIdentifier = requireArguments().getString("listIdentifier").orEmpty()
            title = playList!!.title.orEmpty()
            publishTitle()
        }
        actionListener = ItemBindingListener { item, itemBinding, _ ->
            ItemNavigator.openItem(item, navigationHost, itemBinding)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlist, container, false)
        adapter = TrackListAdapter(requireContext(), NavHostFragment.findNavController(this), tracks, actionListener, (viewModel.savedStates ?: emptyMap()).toMutableMap())
        adapter.playlist = playList
        adapter.hasFooter = true
        binding.recyclerTracks.adapter = adapter
        // A null animator turns off item change animations in this list.
        binding.recyclerTracks.itemAnimator = null
        lifecycleScope.launchWhenStarted { binding.lifecycleOwner = viewLifecycleOwner }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Inner scroll states are kept in the view model so the next adapter can restore them
        // after the view is recreated.
        viewModel.savedStates = adapter.saveInnerScrollStates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FavoriteRequest) {
        when (event.item) {
            is Track -> {
                if (event.item is Track) {
                    // Track add and remove events change only the list of the playlist with id
                    // "-3882".
                    if (playList?.id == "-3882") {
                        playList?.let { playList ->
                            if (event.addedToDownload) {
                                tracks.add(event.item as Track)
                                playList.tracks.add(event.item as Track)
                                adapter.notifyItemInserted(tracks.lastIndex)
                            } else {
                                // The index found in playList.tracks is also used on tracks. This
                                // relies on both lists keeping the same order.
                                val indexOf = playList.tracks.indexOf(event.item)
                                tracks.removeAt(indexOf)
                                playList.tracks.removeAt(indexOf)
                                adapter.notifyItemRemoved(indexOf)
                                // Rows after the removed one move up and need rebinding. For
                                // example, removing index 1 from 5 tracks leaves 4, so 3 rows from
                                // index 1 are refreshed.
                                val count = tracks.size - (indexOf)
                                adapter.notifyItemRangeChanged(indexOf, count)
                            }
                            playList.trackCount = tracks.size
                            binding.collapsingToolbarLayout.artist = this.playList
                            binding.g()
                        }
                    }
                }
            }
            is Playlist -> {
                // Only the event for this playlist, matched by id, changes the download state.
                if (event.item.id == playList?.id) {
                    binding.collapsingToolbarLayout.isShuffling = event.addedToDownload
                    binding.collapsingToolbarLayout.g()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Events arrive only between onStart and onStop. Events posted while stopped are missed,
        // apart from sticky ones.
        EventBus.getDefault().register(this@PlayListFragment)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this@PlayListFragment)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.collapsingToolbarLayout.playlist = this
        binding.collapsingToolbarLayout.artist = playList
        binding.collapsingToolbarLayout.title = listIdentifier
        binding.collapsingToolbarLayout.textAlbumName.isSelected = true
        binding.collapsingToolbarLayout.textArtistName.isSelected = true
        binding.collapsingToolbarLayout.g()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FavoriteEvent) {
        when (event.item) {
            is Playlist -> {
                playList?.isFavorite = event.status
                binding.collapsingToolbarLayout.artist = playList
                binding.collapsingToolbarLayout.g()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DownloadItemId) {
        adapter.notifyTrackChanged(event.value)
    }

    /**
     * Because this event is sticky, the latest one is delivered again on each register. The
     * playing track is marked after the fragment returns.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(updateEvent: ServiceIntents.ResetEvent) {
        adapter.setPlayingTrack(PlayerQueueController.currentTrack!!.id)
    }

    override fun onBind(itemBinding: ViewDataBinding) {}

    override fun onViewDestroyed() {}
}
