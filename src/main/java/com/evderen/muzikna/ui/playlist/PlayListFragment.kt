/*
 * Shows one playlist's tracks in a RecyclerView and runs the header actions for download, retry,
 * shuffle-play and favorite. The ViewModel owns the playlist and the mutable track list. The
 * TrackListAdapter is built on that same list, so every add or remove on tracks must be followed
 * by an adapter notify call. Tracks come either from the playlist already held by the ViewModel or
 * from MusicRepository.fetchPlaylist on an IO thread, and the container status moves from LOADING
 * to SUCCESS or ERROR. EventBus is registered only between onStart and onStop, to receive
 * favorite, download-progress and playback-reset events.
 */
package com.evderen.muzikna.ui.playlist

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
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
import app.audio.session.PlaybackQueue
import app.audio.session.ServiceIntents
import app.auth.FavoriteEvent
import app.auth.FavoriteRequest
import app.cache.MusicRepository
import app.cache.storage.api.Defaults
import app.cache.storage.impl.PutValueAction
import app.cache.storage.impl.StorageRepository
import app.download.DownloadHelper
import app.download.DownloadItemId
import app.download.DownloadPaths
import app.model.BaseResource
import app.model.Playlist
import app.model.ResourceStatus
import app.model.Track
import app.model.base.MediaEntity
import app.navigation.analytics.ItemNavigator
import app.onesignal.util.AppUtils.addTo
import app.onesignal.util.AppUtils.animateLayoutChanges
import app.onesignal.util.AppUtils.getRandomIndex
import app.onesignal.util.AppUtils.isEmptyList
import app.onesignal.util.AppUtils.isNotEmptyList
import app.onesignal.util.AppUtils.setViewStatus
import app.onesignal.util.AppUtils.setViewStatusIsEmpty
import app.onesignal.util.AppUtils.showSnackbar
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
import app.ui.binding.MainContentBinding
import com.evderen.muzikna.helpers.download.DownloadService
import com.evderen.muzikna.ui.main.MainActivity
import com.orhanobut.logger.Logger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayListFragment : BaseFragment(), BindingCallbacks {

    private lateinit var actionListener: ItemBindingListener
    private lateinit var adapter: TrackListAdapter
    /**
     * Assigned in onCreate only when arguments are present, yet onViewCreated reads it
     * unconditionally, so this fragment must always be created with arguments.
     */
    private lateinit var listIdentifier: String
    /**
     * The delegate is lazy, so onCreate must call factory.setArgs before the first access to
     * playList or tracks, or the ViewModel is built without its arguments.
     */
    val viewModel by viewModels<PlayListViewModel> { factory }

    internal lateinit var binding: MainContentBinding

    val playList: Playlist?
        get() = viewModel.playList

    /**
     * The adapter receives this very list in onCreateView, so changing it here changes what the
     * RecyclerView shows.
     */
    val tracks: ArrayList<Track>
        get() = viewModel.tracks

    fun requireAdapter() = adapter

    /**
     * Toggles the download. The header's isShuffling value is read as whether the playlist is
     * already downloaded: null does nothing, false starts a download if storage allows and there
     * are tracks, and true offers a remove dialog.
     */
    override fun onReady() {
        val playlist = playList
        if (playlist != null) {
            val isDownloaded = binding.includedLayout.isShuffling
            if (isDownloaded != null) {
                if (!isDownloaded) {
                    if (DownloadHelper.hasEnoughStorage()) {
                        if (isNotEmptyList(playList!!.tracks)) {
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
                    // The titles, icons and click-event lists are parallel, so index 0 is remove
                    // and index 1 is cancel, and the three must stay the same length.
                    actions.add(ClickListener {
                        startDownloadService(requireContext(), "ACTION_REMOVE_PLAYLIST", playlist)
                        // The reload runs 1000 ms later on the main looper, after the remove
                        // intent has already been sent.
                        Handler().postDelayed(ReloadRunnable(this), 1000L)
                    })
                    // Cancel needs no body because dismissOnItemClicked closes the dialog on any
                    // item.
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
        // The existence check runs on the IO thread and its result reaches ToolbarCollapseConsumer
        // on the main thread; failures go to ErrorConsumer.
        val disposable = Single.create(PlaylistExistenceChecker(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ToolbarCollapseConsumer(this), ErrorConsumer(this))
        disposable.addTo(disposables)
        // Loading only when the list is empty keeps tracks the ViewModel retained across view
        // recreation from being added a second time.
        if (tracks.isEmpty()) {
            loadTracks()
        }
        binding.includedLayout.countText.invalidate()
    }

    override fun isArtistScreen(): Boolean =
        true

    override fun onSharedElementsReady() {
        // The postponed enter transition starts only once the recycler is about to draw, so its
        // shared elements have laid-out targets.
        binding.recyclerView.doOnPreDraw { startPostponedEnterTransition() }
    }

    fun updateDownloadButton() {
        // Expands only when the download helper reports tracks downloading for this playlist and
        // the playlist's entityId is not "-3882"; playList must be non-null here.
        binding.includedLayout.setExpanded(DownloadHelper.getInstance().hasDownloadingTracks(playList!!) && playList?.entityId != "-3882")
    }

    /**
     * If the held playlist already has tracks, for example 12, they are copied straight into
     * tracks. Otherwise the playlist is fetched from the repository.
     */
    fun loadTracks() {
        val resource = ResourceStatus.SUCCESS
        updateViewStatus(ResourceStatus.LOADING)
        if (isNotEmptyList(playList?.tracks)) {
            lifecycleScope.launchWhenStarted { binding.fragmentContainer.setViewStatusIsEmpty(false) }
            updateViewStatus(resource)
            tracks.addAll(playList?.tracks ?: emptyList())
            adapter.notifyDataSetChanged()
        } else {
            val disposable = MusicRepository.getInstance().fetchPlaylist(playList!!)
                    .first(BaseResource(resource, playList!!, null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // Tracks are filled only while the list is still empty, so a late emission
                        // cannot append duplicates.
                        if (isEmptyList(tracks)) {
                            if (it.data?.tracks != null) {
                                binding.coordinatorLayout.animateLayoutChanges()
                                tracks.addAll(it.data!!.tracks)
                                adapter.notifyDataSetChanged()
                            }
                        }
                        // The fetched playlist replaces the ViewModel's copy, so the header and
                        // the download button below read the new data.
                        viewModel.playList = it.data
                        binding.includedLayout.setArtist(playList)
                        updateDownloadButton()
                        // The emptiness is captured now, and the deferred coroutine applies this
                        // value rather than reading tracks later.
                        val isEmpty = isEmptyList(tracks)
                        lifecycleScope.launchWhenStarted { binding.fragmentContainer.setViewStatusIsEmpty(isEmpty) }
                        updateViewStatus(ResourceStatus.SUCCESS)
                    }, Consumer<Throwable> {
                        Logger.e(it.message.orEmpty())
                        // On failure the message is logged and only the status changes; tracks are
                        // left as they were.
                        updateViewStatus(ResourceStatus.ERROR)
                    })
            disposable.addTo(disposables)
        }
    }

    /**
     * Shows a one-option retry dialog. The option restarts the download and sets the same header
     * flag that onReady treats as downloaded. It then runs ResetTracksRunnable after 1000 ms.
     */
    override fun onStart3() {
        val dialogs = ArrayList<String>()
        val icons = ArrayList<Int>()
        val actions = ArrayList<ClickListener>()
        dialogs.add(getString(R.string.txt_option_retry_download))
        icons.add(R.drawable.ic_retry_black_24dp)
        actions.add(ClickListener {
            playList?.let {
                startDownloadService(requireContext(), "ACTION_DOWNLOAD", it)
                binding.includedLayout.setShuffling(true)
                Handler().postDelayed(ResetTracksRunnable(this), 1000L)
            }
        })

        val args = Bundle()
        args.putIntegerArrayList("itemsIcons", icons)
        args.putStringArrayList("itemsTitles", dialogs)
        args.putSerializable("itemsClickEvents", actions)
        args.putSerializable("dismissOnItemClicked", true)
        // Unlike onReady, this dialog is shown through the activity's support fragment manager, so
        // the hosting activity must be an AppCompatActivity.
        val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager
        val optionsDialog = OptionsDialogFragment()
        optionsDialog.arguments = args
        optionsDialog.show(supportFragmentManager, "DIALOG_FRAGMENT_TAG")
    }

    // Stores the item in the shared storage and hands the action to the download service
    private fun startDownloadService(context: Context, action: String, userItem: Playlist) {
        // Each playlist gets its own storage entry keyed by its entityId, the same id the intent
        // carries under DOWNLOAD_ID.
        val key = "downloadServiceExtraUserItem" + userItem.entityId
        val storage = Defaults.instance as StorageRepository
        val json = storage.gson.toJson(userItem)
        // The write goes through updateDataAsync and is not awaited before the service is started.
        storage.dataStore.updateDataAsync(PutValueAction(storage, key, userItem, json))
        val intent = Intent(context, DownloadService::class.java)
        intent.action = action
        intent.putExtra("sync", true)
        intent.putExtra("DOWNLOAD_ID", userItem.entityId)
        // From Android O, starting a service from the background requires startForegroundService,
        // and the service must then call startForeground within the platform time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun updateViewStatus(status: ResourceStatus) {
        // launchWhenStarted holds the update until the lifecycle is at least STARTED, so statuses
        // set while stopped are applied on return.
        lifecycleScope.launchWhenStarted {
            binding.fragmentContainer.setViewStatus(status)
        }
    }

    /**
     * Starts shuffle playback from a random track chosen by getRandomIndex over the list size.
     * Nothing happens when the list is empty.
     */
    override fun onStop3() {
        if (isNotEmptyList(tracks)) {
            val tracks = tracks
            val randomPosition = getRandomIndex(tracks.size)
            val track = tracks[randomPosition]
            // Only a fully downloaded start track, with percentage 100, has its link pointed at
            // the local file; the other tracks keep their links.
            if (track.percentage != null && track.percentage == 100) {
                track.link = DownloadPaths.getTrackPath(track)
            }
            // With an entityId the queue is played tied to that playlist id; otherwise the tracks
            // are played as a plain list.
            if (playList!!.entityId != null) {
                (mainActivity as MainActivity).playTracksInQueue(tracks, randomPosition, playList!!.entityId, true)
            } else {
                (mainActivity as MainActivity).playTracks(tracks, randomPosition, true)
            }
        }
    }

    /**
     * Toggles the favorite based on isAvailableOffline(): true removes the favorite, while false
     * or null adds it. The flag, header and snackbar change only on a SUCCESS status; other
     * statuses are ignored and errors are only logged.
     */
    override fun onRelease() {
        playList?.let { playlist ->
            if (playlist.isAvailableOffline() == true) {
                val disposable = MusicRepository.getInstance()
                        .removeFavorite(playlist)
                        .subscribe(Consumer {
                            if (it.status != ResourceStatus.SUCCESS) return@Consumer
                            playlist.setFavorite(false)
                            binding.includedLayout.setArtist(playlist)
                            requireContext().showSnackbar(R.string.removed_from_favorites)
                        }, Consumer<Throwable> {
                            Logger.e(it.message.orEmpty())
                        })
                disposable.addTo(disposables)
            } else {
                val disposable = MusicRepository.getInstance()
                        .addFavorite(playlist)
                        .subscribe(Consumer {
                            if (it.status != ResourceStatus.SUCCESS) return@Consumer
                            playlist.setFavorite(true)
                            binding.includedLayout.setArtist(playlist)
                            requireContext().showSnackbar(R.string.added_to_favorites)
                        }, Consumer<Throwable> {
                            Logger.e(it.message.orEmpty())
                        })
                disposable.addTo(disposables)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            factory.setArgs(PlayListViewModel::class.java, arguments)
            listIdentifier = requireArguments().getString("listIdentifier").orEmpty()
            title = playList!!.title.orEmpty()
            publishTitle()
        }
        // Tapping an item opens it through ItemNavigator with the nav controller; the key argument
        // is ignored.
        actionListener = object : ItemBindingListener {
            override fun bind(item: MediaEntity, itemBinding: ViewDataBinding, key: String) {
                ItemNavigator.openItem(item, navController, itemBinding)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlist, container, false)
        // The adapter gets the ViewModel's track list and a mutable copy of the saved inner scroll
        // states, or an empty map when none were saved.
        adapter = TrackListAdapter(requireContext(), NavHostFragment.findNavController(this), tracks, actionListener, (viewModel.savedStates ?: emptyMap()).toMutableMap())
        adapter.playlist = playList
        adapter.hasFooter = true
        binding.recyclerView.adapter = adapter
        // With the item animator removed, notifyItemInserted, notifyItemRemoved and range changes
        // update rows without animation.
        binding.recyclerView.itemAnimator = null
        lifecycleScope.launchWhenStarted { binding.lifecycleOwner = viewLifecycleOwner }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        @Suppress("UNCHECKED_CAST")
        viewModel.savedStates = adapter.saveInnerScrollStates() as Map<Int, Parcelable>
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FavoriteRequest) {
        // For Track events only the playlist with entityId "-3882" reacts, and tracks is kept in
        // step with playList.tracks. The removal index comes from playList.tracks, so both lists
        // must hold the same order and contain the track.
        when (event.item) {
            is Track -> {
                if (event.item is Track) {
                    if (playList?.entityId == "-3882") {
                        playList?.let { playList ->
                            if (event.status) {
                                tracks.add(event.item as Track)
                                playList.tracks.add(event.item as Track)
                                adapter.notifyItemInserted(tracks.lastIndex)
                            } else {
                                val indexOf = playList.tracks.indexOf(event.item)
                                tracks.removeAt(indexOf)
                                playList.tracks.removeAt(indexOf)
                                adapter.notifyItemRemoved(indexOf)
                                // This rebinds the rows after the removed one. For example,
                                // removing index 1 from 5 tracks leaves 4, so count is 4 - 1 = 3
                                // and rows 1 to 3 are refreshed.
                                val count = tracks.size - (indexOf)
                                adapter.notifyItemRangeChanged(indexOf, count)
                            }
                            playList.trackCount = tracks.size
                            binding.includedLayout.setArtist(this.playList)
                            binding.executePendingBindings()
                        }
                    }
                }
            }
            is Playlist -> {
                // A matching Playlist event sets the header's download flag directly from
                // event.status.
                if (event.item.entityId == playList?.entityId) {
                    binding.includedLayout.setShuffling(event.status)
                    binding.includedLayout.executePendingBindings()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only while the fragment is started. On registering, EventBus also
        // delivers any sticky ResetEvent at once.
        EventBus.getDefault().register(this@PlayListFragment)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this@PlayListFragment)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header layout receives this fragment as well as the playlist, and
        // executePendingBindings applies both immediately instead of on the next frame.
        binding.includedLayout.setPlaylist(this)
        binding.includedLayout.setArtist(playList)
        binding.includedLayout.setTitle(listIdentifier)
        // Selecting these text views enables their marquee scrolling if their layout requests it.
        binding.includedLayout.countText.isSelected = true
        binding.includedLayout.subtitleText.isSelected = true
        binding.includedLayout.executePendingBindings()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FavoriteEvent) {
        when (event.item) {
            is Playlist -> if ((event.item as Playlist).entityId == playList?.entityId) {
                playList?.setFavorite(event.status)
                binding.includedLayout.setArtist(playList)
                binding.includedLayout.executePendingBindings()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DownloadItemId) {
        // The adapter refreshes the row matching the download id carried by the event.
        adapter.notifyTrackChanged(event.value)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(updateEvent: ServiceIntents.ResetEvent) {
        // Marks the current queue track as playing; if the queue has no current track, nothing
        // changes.
        PlaybackQueue.currentTrack()?.let { adapter.setPlayingTrack(it.entityId) }
    }

    override fun onBind(itemBinding: ViewDataBinding) {}

    override fun onViewDestroyed() {}
}
