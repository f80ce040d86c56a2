/*
 * Hosts the app's four main tabs, binds to the music service, and routes playback, deep links and
 * download-sync decisions. Each ViewPager page is a toolbar fragment with its own navigation host,
 * and the bottom navigation selects which of them getActiveNavController returns. The tabHistory
 * stack of page indices lets back presses move through visited tabs once the active tab's graph is
 * at its root. Playback requests rewrite the shared PlaybackQueue state before starting the player
 * service. onCreate must run first, because nearly every other method dereferences binding with
 * !!.
 */
package com.evderen.muzikna.ui.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewpager.widget.ViewPager
import app.ui.base2.BaseActivity
import app.main.listeners.BottomNavItemSelectListener
import app.main.listeners.BottomNavReselectListener
import app.main.listeners.DeleteDownloadsAction
import app.main.listeners.LogoutObserver
import app.main.listeners.PagerChangeListener
import app.main.listeners.SyncDownloadsAction
import app.main.listeners.SavedStateViewModel
import app.player.MusicPlayerFragment
import app.player.PlayerLayoutObserver
import app.startup.router.ToolbarNavFragment
import app.ui.binding.MainBinding
import app.ui.actions.AlbumNavigator
import app.ui.actions.ArtistNavigator
import app.ui.actions.PlaylistNavigator
import app.ui.list.FragmentTabAdapter
import app.download.DownloadHelper
import app.ui.actions.ExpandState
import app.model.Album
import app.model.Artist
import app.model.Playlist
import app.model.Track
import app.cache.MusicRepository
import app.cache.ManagerHolder
import app.cache.auth.MusicApiClient
import app.cache.storage.impl.AppPreferences
import app.auth2.SessionState
import app.media.helpers.DialogDismissListener
import app.audio.session.PlaybackQueue
import app.audio.session.ServiceIntents
import app.sync.scheduler.DownloadSync
import com.github.javiersantos.appupdater.AppUpdater
import com.github.javiersantos.appupdater.enums.UpdateFrom
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evderen.muzikna.R
import com.evderen.muzikna.helpers.customview.ShuffleButton
import com.evderen.muzikna.helpers.player.MusicService
import com.evderen.muzikna.repository.db.MusicDB
import com.evderen.muzikna.ui.home.HomeFragment
import com.evderen.muzikna.ui.startup.IntroActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashSet
import java.util.Stack
import app.onesignal.util.AppUtils
import app.ui.genres2.ErrorLogConsumer
import com.orhanobut.logger.Logger

class MainActivity : BaseActivity() {
    @JvmField
    var pagerAdapter: FragmentTabAdapter? = null
    @JvmField
    var binding: MainBinding? = null
    @JvmField
    var selectedMenuItem: MenuItem? = null
    @JvmField
    var navItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener? = null
    @JvmField
    var navItemReselectedListener: BottomNavigationView.OnNavigationItemReselectedListener? = null
    @JvmField
    var pageChangeListener: ViewPager.OnPageChangeListener? = null
    @JvmField
    var playerFragment: MusicPlayerFragment? = null
    @JvmField
    var serviceBound = false
    /**
     * Kept apart from serviceBound, which only turns true once the connection callback arrives and
     * turns false on disconnect; this flag records that bindService was called, so onDestroy
     * unbinds even if the connection never completed or was lost.
     */
    private var serviceBindRequested = false
    /**
     * Holds only the deep-link lookups, kept out of the base class's compositeDisposable and
     * cleared in onDestroy.
     */
    private val deepLinkDisposables = CompositeDisposable()
    @JvmField
    var navController: NavController? = null

    @JvmField
    var selectedTabId: Int = R.id.navigation_home
    /**
     * Holds ViewPager page indices, not menu ids: onBackPressed pops the top entry and passes the
     * new top straight to setCurrentItem. onCreate seeds it with page 0.
     */
    val tabHistory: Stack<Int> = Stack()
    /**
     * Its savedStateHandle carries the player's expand state under "extraPlayerState": onStop
     * writes it and onCreate reads it back.
     */
    private val viewModel: SavedStateViewModel by viewModels()

    /**
     * Reads the synced-download rows on the io scheduler, delivers them on the main thread and
     * keeps only the first emitted list. A non-empty list either discards the downloads silently
     * or asks the user whether to merge them, depending on a preference. An empty list clears
     * them.
     */
    fun syncDownloads() {
        val downloads = MusicDB.getInstance(DownloadHelper.instance.context)
            .syncedDownloadItemsDao()
            .getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .firstElement()
            .doOnSuccess(object : Consumer<List<*>?> {
                @Throws(Throwable::class)
                override fun accept(syncedDownloadItems: List<*>?) {
                    if (!syncedDownloadItems.isNullOrEmpty()) {
                        val prefs = AppPreferences.instance
                        // The default is true, so a missing key leads to the merge dialog; only an
                        // explicit false discards without asking.
                        if (!prefs.preferences.getBoolean(
                                prefs.context.getString(R.string.key_new_user_logged),
                                true
                            )
                        ) {
                            discardDownloads()
                        } else {
                            val deleteAction = DeleteDownloadsAction(this@MainActivity)
                            val syncAction = SyncDownloadsAction(this@MainActivity)
                            val builder = AlertDialog.Builder(this@MainActivity)
                            builder.setTitle(R.string.merge_downloads_title)
                            builder.setMessage(R.string.merge_downloads_msg)
                            // The dialog cannot be dismissed without a choice: "No" runs
                            // DeleteDownloadsAction and "OK" runs SyncDownloadsAction.
                            builder.setCancelable(false)
                            builder.setNegativeButton(resources.getString(R.string.no)) { _, _ -> deleteAction() }
                            builder.setPositiveButton(resources.getString(R.string.ok)) { _, _ -> syncAction() }
                            val dialog: Dialog = builder.create()
                            dialog.setOnDismissListener(DialogDismissListener(null))
                            dialog.show()
                        }
                    } else {
                        MainActivity.Companion.clearDownloads(this@MainActivity)
                    }
                }
            })
            .doOnError { it.message }
        // Only this isEmpty() chain is subscribed, and subscribing it also runs the doOnSuccess
        // above. For example, an emitted [] reaches clearDownloads through the else branch while
        // isEmpty() yields false. A source that completes with no list yields true, which reaches
        // clearDownloads here instead.
        val disposable = downloads.isEmpty()
            .doOnSuccess { empty ->
                if (empty) {
                    MainActivity.Companion.clearDownloads(this@MainActivity)
                }
            }
            .subscribe()
        compositeDisposable.add(disposable)
    }

    /**
     * Maps the bottom navigation's selected item to its tab's nav host and caches the result in
     * navController. Any unrecognised id falls back to the home host. binding must already be set.
     */
    fun getActiveNavController(): NavController? {
        val navController: NavController?
        val currentId: Int = binding!!.navigation.getSelectedItemId()
        when (currentId) {
            R.id.navigation_home -> navController = Navigation.findNavController(this, R.id.nav_host_home)
            R.id.navigation_user -> navController = Navigation.findNavController(this, R.id.nav_host_user)
            R.id.navigation_genre -> navController = Navigation.findNavController(this, R.id.nav_host_genre)
            R.id.navigation_search -> navController = Navigation.findNavController(this, R.id.nav_host_search)
            else -> navController = Navigation.findNavController(this, R.id.nav_host_home)
        }
        this.navController = navController
        return navController
    }

    /**
     * The listed destinations are the tab roots. NavigationUI.navigateUp returns false at these
     * roots, which is what lets onBackPressed fall through to tabHistory.
     */
    var tabIds: Array<Int> = arrayOf(
        R.id.homeFragment,
        R.id.genresFragment,
        R.id.searchFragment,
        R.id.userFragment
    )
    /**
     * This is built once at construction from tabIds' initial value and must stay declared after
     * tabIds. Reassigning tabIds later does not change it.
     */
    var appBarConfiguration: AppBarConfiguration = AppBarConfiguration(HashSet(listOf(*tabIds)))

    /**
     * A null argument falls back to the activity's launch intent. The extras are checked in the
     * order album_id, playlist_id, artist_id, and only the first one present is looked up. For
     * example, an intent with both album_id and artist_id only triggers the album search. A result
     * goes to the matching navigator and an error goes to ErrorLogConsumer.
     */
    fun handleDeepLink(intent: Intent?) {
        var intent = intent
        if (intent == null) {
            intent = getIntent()
        }
        if (intent != null && intent.getStringExtra("album_id") != null) {
            val album: Album = Album(intent.getStringExtra("album_id"))
            deepLinkDisposables.add(MusicApiClient.instance.searchAlbums(album.getEntityId())
                .subscribe(
                    AlbumNavigator(this),
                    ErrorLogConsumer
                ))
        } else {
            if (intent != null && intent.getStringExtra("playlist_id") != null) {
                val playlist: Playlist =
                    Playlist(intent.getStringExtra("playlist_id"))
                val api: MusicRepository = MusicRepository.instance
                deepLinkDisposables.add(api.fetchPlaylist(playlist)
                    .subscribe(
                        PlaylistNavigator(this),
                        ErrorLogConsumer
                    ))
            } else if (intent != null && intent.getStringExtra("artist_id") != null) {
                val artist: Artist =
                    Artist(intent.getStringExtra("artist_id"))
                deepLinkDisposables.add(MusicApiClient.instance.getArtist(artist)
                    .subscribe(
                        ArtistNavigator(this),
                        ErrorLogConsumer
                    ))
            }
        }
    }

    /**
     * When the layout lacks view_loading, findViewById returns null and assigning it to the
     * non-null View throws. The catch then logs the message instead of crashing.
     */
    fun hideLoadingView() {
        try {
            val loadingView: View = findViewById<View>(R.id.view_loading)
            loadingView.setVisibility(View.GONE)
        } catch (e: Exception) {
            val message = e.message
            Logger.e(message ?: "")
        }
    }

    /**
     * Passes an empty string as the queue's media id.
     */
    fun playTracks(tracks: List<Track>, position: Int, repeat: Boolean?) {
        playTracksInQueue(tracks, position, "", repeat)
    }

    /**
     * Rebuilds the shared queue only when the list differs from PlaybackQueue.originalQueue, and
     * moves the index only when the list or the position differs. For example, replaying the same
     * list at the position already playing starts nothing. When the list is new, repeat and
     * entityId must be non-null because of the !! below. When the list is unchanged, a current
     * track must exist.
     */
    fun playTracksInQueue(
        tracks: List<Track>,
        position: Int,
        entityId: String?,
        repeat: Boolean?
    ) {
        // The hash codes of standard lists are derived from their elements in order. A list with
        // the same tracks in the same order therefore compares as unchanged.
        val tracksHasChanged: Boolean =
            tracks.hashCode() != PlaybackQueue.originalQueue.hashCode()
        // Finds the current track's index in the unshuffled originalQueue and compares it with
        // position. For example, if the current track sits at index 2 and position is 5,
        // positionHasChanged is true.
        val positionHasChanged: Boolean = if (!tracksHasChanged) {
            AppUtils.indexOfItem(
                PlaybackQueue.originalQueue,
                PlaybackQueue.currentTrack()!!.getEntityId()
            ) != position
        } else {
            true
        }
        if (tracksHasChanged) {
            PlaybackQueue.queueIndex = 0
            // originalQueue gets a fresh copy, and queue initially points at that same list until
            // applyShuffleMode reorders it.
            val originalQueue = ArrayList<Track>()
            PlaybackQueue.originalQueue = originalQueue
            originalQueue.addAll(tracks.toList())
            PlaybackQueue.queue = PlaybackQueue.originalQueue
            val shuffleMode: ShuffleButton.ShuffleState
            if (!repeat!!) {
                val prefs = AppPreferences.instance
                // The stored value is used as an ordinal into ShuffleState.values(), with 1 as the
                // default. A true repeat forces SHUFFLE_ON instead.
                shuffleMode = ShuffleButton.ShuffleState.values()[prefs.preferences.getInt(
                    prefs.context.getString(R.string.key_shuffle_state),
                    1
                )]
            } else {
                shuffleMode = ShuffleButton.ShuffleState.SHUFFLE_ON
            }
            PlaybackQueue.applyShuffleMode(shuffleMode)
            PlaybackQueue.lastMediaId = entityId!!
        }
        if (positionHasChanged) {
            // The index is looked up in queue, which may already be shuffled, so this step has to
            // come after applyShuffleMode.
            PlaybackQueue.queueIndex = AppUtils.indexOfItem(PlaybackQueue.queue, tracks[position].getEntityId())
        }
        if (tracksHasChanged || positionHasChanged) {
            val bundle = Bundle()
            // The bundle is empty. The service is only started when the list or the position
            // changed.
            ServiceIntents.startPlayerService(this, "ACTION_PREPARE_AND_PLAY", bundle)
        }
    }

    /**
     * Enqueues a push request, unlike clearDownloads which enqueues a pull. Both turn download
     * syncing off.
     */
    fun discardDownloads() {
        DownloadSync.DownloadSyncHolder.get(this).enqueuePushRequest()
        AppPreferences.instance.setSyncDownloads(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // For request code 254 with RESULT_OK, the activity is recreated, which rebuilds its tabs
        // and player.
        if (requestCode == 254 && resultCode == RESULT_OK) {
            recreate()
        }
    }

    /**
     * Back handling runs in this order: collapse a visible player, then navigate up inside the
     * active tab, then return to the previous tab in tabHistory, then fall back to the default
     * behaviour. For example, with a history of [0, 2] and the search tab at its root, back pops 2
     * and shows page 0.
     */
    override fun onBackPressed() {
        val playerFragment = playerFragment
        if (playerFragment != null && playerFragment.collapseIfVisible()) {
            return
        }
        val navController: NavController? = getActiveNavController()
        if (!NavigationUI.navigateUp(getActiveNavController()!!, appBarConfiguration)) {
            if (tabHistory.size > 1) {
                tabHistory.pop()
                val viewPager: ViewPager = binding!!.viewPager
                viewPager.setCurrentItem(tabHistory.peek())
                return
            }
            super.onBackPressed()
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // The onboarding flag defaults to true, so the intro activity is launched on top until the
        // preference is stored as false.
        var canShowIntro: Boolean = AppPreferences.instance.let { it.preferences.getBoolean(it.getStringRes(R.string.key_prefrence_on_boarding), true) }
        if (canShowIntro) {
            startActivity(Intent(this, IntroActivity::class.java))
        }
        AppUpdater(this)
            .setUpdateFrom(UpdateFrom.JSON)
            .setTitleOnUpdateAvailable(getString(R.string.updater_title))
            .setContentOnUpdateAvailable(getString(R.string.update_txt))
            .setButtonDismiss(R.string.txt_dismiss)
            .setUpdateJSON("https://updates.example/api/apps/2")
            .setButtonDoNotShowAgain("")
            .start()
        val viewPager: ViewPager = binding!!.viewPager
        // With four pages, a limit of 4 keeps every tab fragment and its navigation stack alive
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(4)
        pagerAdapter = FragmentTabAdapter(getSupportFragmentManager())

        val bundle = Bundle()
        val fragmentHome = HomeFragment()
        fragmentHome.setArguments(bundle)
        val homeTabFragment = ToolbarNavFragment.newInstance(
            R.layout.content_home_base,
            R.id.toolbar_home,
            R.id.nav_host_home
        )
        val userTabFragment = ToolbarNavFragment.newInstance(
            R.layout.content_user_base,
            R.id.toolbar_user,
            R.id.nav_host_user
        )
        val genreTabFragment = ToolbarNavFragment.newInstance(
            R.layout.content_genre_base,
            R.id.toolbar_genre,
            R.id.nav_host_genre
        )
        val searchTabFragment = ToolbarNavFragment.newInstance(
            R.layout.content_search_base,
            R.id.toolbar_search,
            R.id.nav_host_search
        )
        // The order in which pages are added fixes their indices: 0 home, 1 genre, 2 search, 3
        // user. This matches tabIds and the indices stored in tabHistory.
        pagerAdapter?.fragments?.add(homeTabFragment)
        pagerAdapter?.fragments?.add(genreTabFragment)
        pagerAdapter?.fragments?.add(searchTabFragment)
        pagerAdapter?.fragments?.add(userTabFragment)
        viewPager.setAdapter(pagerAdapter)
        pageChangeListener = PagerChangeListener(this)
        binding?.viewPager?.addOnPageChangeListener(pageChangeListener!!)
        if (tabHistory.empty()) {
            tabHistory.push(0)
        }
        navItemSelectedListener = BottomNavItemSelectListener(this)
        navItemReselectedListener = BottomNavReselectListener(this)
        binding?.navigation?.setOnNavigationItemSelectedListener(navItemSelectedListener)
        binding?.navigation?.setOnNavigationItemReselectedListener(navItemReselectedListener)
        if (playerFragment == null) {
            playerFragment = MusicPlayerFragment()
            // The observer is attached only when the last saved state was COLLAPSED.
            if (viewModel.savedStateHandle.get<ExpandState>("extraPlayerState") === ExpandState.COLLAPSED) {
                val fragment = playerFragment
                if (fragment != null) {
                    fragment.viewLifecycleOwnerLiveData.observe(fragment, PlayerLayoutObserver(fragment))
                }
            }
        }
        if (getCurrentFocus() != null) {
            val imm: InputMethodManager = getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(getCurrentFocus()!!.getWindowToken(), 0)
        }
        val fragmentManager: FragmentManager = getSupportFragmentManager()
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        // The player fragment is added under the tag "PLAYER_TAG" in player_container, separate
        // from the pager pages.
        fragmentTransaction.add(R.id.player_container, playerFragment!!, "PLAYER_TAG")
        fragmentTransaction.commit()
        val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // Throws unless ManagerHolder.manager is set before the activity is created. When no user
        // is logged in, the Crashlytics user id is set to an empty string.
        val userManagement = ManagerHolder.manager
            ?: throw Exception("UserManagementFactory must be initialized first!")
        val userId: String = if (userManagement.isLoggedIn()) userManagement.scheme.getId() else ""
        crashlytics.setUserId(userId)
        handleDeepLink(getIntent())
        // serviceBound starts out false, so the first onCreate binds to the service with
        // BIND_AUTO_CREATE.
        if (!serviceBound) {
            val serviceIntent: Intent =
                Intent(this@MainActivity, MusicService::class.java)
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
            serviceBindRequested = true
        }
        // Download syncing also defaults to true when the preference is absent.
        val syncDownloads: Boolean = AppPreferences.instance.let { it.preferences.getBoolean(it.getStringRes(R.string.key_sync_downloads), true) }
        if (syncDownloads) {
            syncDownloads()
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Disposing the deep-link lookups stops their results from reaching navigators after the
        // activity is destroyed.
        deepLinkDisposables.clear()
        // Unbinds if a bind was requested, and clears the shared musicService reference.
        if (serviceBindRequested) {
            unbindService(serviceConnection)
            serviceBindRequested = false
            musicService = null
        }
    }

    /**
     * Sends an intent delivered to the running activity through the same extras lookup used at
     * startup.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The toolbar's home button behaves exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Subscribes to login-state codes on every start and maps each code to a SessionState. A code
     * matching no value becomes LOGGED_OUT. The subscription is held in the base class's
     * compositeDisposable.
     */
    override fun onStart() {
        super.onStart()
        val userManagement = ManagerHolder.manager
            ?: throw Exception("UserManagementFactory must be initialized first!")
        val disposable = userManagement.scheme.getLoginStateIdSubject()
            .map { id -> SessionState.values().firstOrNull { it.code == id } ?: SessionState.LOGGED_OUT }
            .subscribe(LogoutObserver<SessionState>(this))
        compositeDisposable.add(disposable)
    }

    override fun onStop() {
        super.onStop()
        val playerFragment = playerFragment
        if (playerFragment != null) {
            // A null state is not written, so the value saved earlier is kept.
            val expandableState: ExpandState? = playerFragment.playerLayout.expandableState
            if (expandableState != null) {
                viewModel.savedStateHandle.set("extraPlayerState", expandableState)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    protected override fun onSaveInstanceState(outState: Bundle) {
        // Does not call super, so no instance state is saved.
    }

    /**
     * The binder is cast to MusicService.MusicBinder, and the service is published through the
     * companion's musicService. A disconnect only resets serviceBound and leaves musicService in
     * place.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder: MusicService.MusicBinder = service as MusicService.MusicBinder
            musicService = binder.getService()
            serviceBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            serviceBound = false
        }
    }

    /**
     * Members here are shared by all instances. musicService is reachable without an activity
     * reference, and clearDownloads is the counterpart to discardDownloads: it enqueues a pull
     * request and turns download syncing off.
     */
    companion object {
        @JvmField
        var musicService: MusicService? = null

        fun clearDownloads(mainActivity: MainActivity) {
            DownloadSync.DownloadSyncHolder.get(mainActivity).enqueuePullRequest()
            AppPreferences.instance.setSyncDownloads(false)
        }
    }
}
