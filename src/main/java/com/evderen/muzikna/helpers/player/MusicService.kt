/*
 * Plays tracks from the shared PlaybackQueue through one lazily built ExoPlayer, exposes it to the
 * system through a MediaSessionCompat connector and keeps a foreground media notification in step
 * with it. Intents reach onStartCommand, which hands control to a lazily created
 * AudioFocusController or to the queue navigation methods, and these lead into preparePlayback,
 * which loads the track at the current index from a local download path or over HTTP. A Handler
 * loop posts position snapshots on EventBus every 500 ms and, once per track after about 30
 * seconds, reports a listen to the API or keeps it for later. onCreate builds the session,
 * notification channel, receivers and volume observer and restores saved offline listens.
 * onDestroy saves those listens, releases everything and resets the static queue state.
 */
package com.evderen.muzikna.helpers.player

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver

import app.cache.storage.impl.AppPreferences
import app.cache.storage.impl.SongListTypeToken
import app.cache.auth.MusicApiClient
import app.audio.session.ArtworkLoader
import app.audio.session.AudioFocusController
import app.audio.session.ListenRetryConsumer
import app.audio.session.OfflineSaveConsumer
import app.audio.session.MediaSessionCallback
import app.audio.session.OfflineListenStore
import app.audio.session.PlaybackControl
import app.audio.session.PlaybackQueue
import app.audio.session.PlayerEventListener
import app.audio.session.QueueNavigatorImpl
import app.audio.session.ServiceControlDispatcher
import app.audio.session.ServiceIntents
import app.audio.session.ServiceMetadataProvider
import app.player.receiver.BluetoothConnectReceiver
import app.player.receiver.HeadsetPlugReceiver
import app.player.receiver.VolumeObserver
import app.download.DownloadHelper
import app.download.DownloadPaths
import app.model.TrackCounter

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.main.MainActivity
import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Locale

import org.greenrobot.eventbus.EventBus

class MusicService : Service() {
    /**
     * Set once the current track's listen has been reported; preparePlayback clears it so every
     * newly loaded track can report once.
     */
    var listenReported: Boolean = false
    /**
     * Grows by progressIntervalMs on each tick of the progress loop rather than being read from
     * the player position.
     */
    var elapsedMs: Long = 0
    var mediaSession: MediaSessionCompat? = null
    var mediaSessionConnector: MediaSessionConnector? = null
    var notificationBuilder: NotificationCompat.Builder? = null
    var artworkLoader: ArtworkLoader? = null
    var notificationManager: NotificationManager? = null
    var notificationChannel: NotificationChannel? = null
    var playerListener: PlayerEventListener? = null
    /**
     * Assigned in onCreate; onStartCommand's bluetooth branch and onDestroy rely on that having
     * run first.
     */
    lateinit var volumeObserver: VolumeObserver
    var player: SimpleExoPlayer? = null
    var pauseAction: NotificationCompat.Action? = null
    var playbackController: PlaybackControl? = null
    /**
     * Checked by updateNotification so a callback arriving after onDestroy does not rebuild or
     * re-post the notification.
     */
    var isDestroyed: Boolean = false
    /**
     * Background thread whose looper delivers VolumeObserver callbacks; it is quit and cleared in
     * onDestroy.
     */
    private var volumeThread: HandlerThread? = null

    /**
     * Returned from onBind so in-process clients can get the service instance and call its methods
     * directly.
     */
    inner class MusicBinder : Binder() {
        fun getService(): MusicService = this@MusicService
    }

    /**
     * A single shared instance, so updateProgress can remove a pending post before scheduling the
     * next one and keep at most one tick queued.
     */
    val progressRunnable = Runnable { this@MusicService.updateProgress() }

    val binder: MusicBinder = MusicBinder()
    val headsetReceiver: HeadsetPlugReceiver = HeadsetPlugReceiver(this)
    private var bluetoothReceiver: BluetoothConnectReceiver = BluetoothConnectReceiver()
    /**
     * Used both for the Android O+ NotificationChannel and for the builder, so the notification
     * lands in that channel.
     */
    var channelId = "12358"

    /**
     * Passed to the player with handleAudioFocus set to false, which leaves focus handling to the
     * playbackController.
     */
    val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .build()
    /**
     * Handler() binds to the looper of the thread that constructs the service, so the progress
     * loop runs there.
     */
    var handler: Handler? = Handler()
    val progressIntervalMs = 500L

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    /**
     * Builds the player only on the first call; later calls reload the current track through
     * pausePlayer. Does nothing while the queue is null.
     */
    fun initializePlayer() {
        if (PlaybackQueue.queue == null)
            return
        if (player == null) {
            // Trim-on-reset allocator with 64 KiB segments.
            val allocator = DefaultAllocator(true, 64 * 1024)
            val builder = DefaultLoadControl.Builder()
            // Buffers at least 60 s and at most 300 s, starts playback after 2.5 s and resumes
            // after a rebuffer at 5 s; keeps 300 s of back buffer from a keyframe so short
            // backward seeks can reuse loaded data.
            val loadControl = builder.setAllocator(allocator)
                    .setBufferDurationsMs(60_000, 300_000, 2_500, 5_000)
                    .setBackBuffer(300_000, true)
                    .setPrioritizeTimeOverSizeThresholds(true).build()
            val trackSelector = DefaultTrackSelector()
            player = SimpleExoPlayer.Builder(
                    this,
                    DefaultRenderersFactory(this)).setTrackSelector(
                    trackSelector).setLoadControl(
                    loadControl).build()
            player?.setAudioAttributes(audioAttributes, false)
            player?.addAnalyticsListener(EventLogger(trackSelector))
            // The first track is loaded before the listener and the session connection are
            // attached.
            preparePlayback()

            playerListener = PlayerEventListener(this)
            player?.addListener(playerListener!!)
            // Connecting the player lets the session mirror its state and route transport controls
            // back to it.
            mediaSessionConnector?.setPlayer(player)
            mediaSession?.isActive = true
        } else {
            pausePlayer()
        }
    }

    /**
     * Percent runs from 0 to 100, so 25 on a 200,000 ms track seeks to 50,000 ms. With no player
     * nothing happens.
     */
    fun seekToPercent(percent: Float) {
        player?.seekTo((percent / 100F * (player?.duration?.toFloat() ?: 0F)).toLong())
    }

    /**
     * Loads the track at the current queue index. A downloaded track is read from its local path
     * through a default data source; any other track is streamed from its link. The `!!` throws if
     * isDownloaded yields null.
     */
    fun preparePlayback() {
        player?.let {
            val track = PlaybackQueue.currentTrack()
            val isDownloaded = DownloadHelper.instance.isDownloaded(track)!!
            val factory = DefaultExtractorsFactory()
            val dataSourceFactory = if (isDownloaded) {
                DefaultDataSourceFactory(this, "exoplayer2music")
            } else {
                // No transfer listener, 10 s connect and read timeouts, and redirects between HTTP
                // and HTTPS are allowed.
                DefaultHttpDataSourceFactory(
                        Util.getUserAgent(this, "exoplayer2music"),
                        null,
                        10_000,
                        10_000,
                        true
                )
            }
            val mediaSource = ProgressiveMediaSource.Factory(
                    dataSourceFactory,
                    factory
            ).createMediaSource(
                    Uri.parse( if (isDownloaded) DownloadPaths.getTrackPath(track) else track?.link ?: "")
            )
            it.setMediaSource(mediaSource)
        }
        // Playback is requested through the controller, not the player directly, so focus rules
        // apply; with no player the prepare call is skipped.
        player?.prepare()
        playbackController?.play()
        // Resets the listen window so the new track needs its own 30 s of ticks.
        listenReported = false
        elapsedMs = 0L
        // Sticky, so subscribers that register after the track change still receive the reset.
        EventBus.getDefault().postSticky(ServiceIntents.ResetEvent())
    }

    /**
     * Stops output, then reloads the current track; skipToNext, skipToPrevious, playCurrentTrack
     * and a repeat initializePlayer all go through here.
     */
    fun pausePlayer() {
        player?.playWhenReady = false
        preparePlayback()
    }

    fun playCurrentTrack() = pausePlayer()

    fun onPlayerReady() = updateNotification()

    // Restarts the progress loop, which stops at IDLE/ENDED and when focus handling clears the handler.
    fun onPlaybackStarted() {
        handler?.post(progressRunnable)
    }

    /**
     * Wraps at the end: with 3 tracks, index 2 becomes (2 + 1) % 3 = 0. On an empty queue the
     * index is left alone and the current track is reloaded.
     */
    fun skipToNext() {

        if (!PlaybackQueue.queue.isEmpty()) {
            PlaybackQueue.queueIndex = ++PlaybackQueue.queueIndex % PlaybackQueue.queue.size
            val track = PlaybackQueue.queue.getOrNull(PlaybackQueue.queueIndex)
        }
        pausePlayer()
    }

    /**
     * Wraps at the start: with 3 tracks, index 0 becomes -1 and then 2. On an empty queue the
     * index ends at -1.
     */
    fun skipToPrevious() {
        --PlaybackQueue.queueIndex
        if (PlaybackQueue.queueIndex == -1) //if you go previous from first song
            PlaybackQueue.queueIndex = PlaybackQueue.queue.size - 1
        val track = PlaybackQueue.queue.getOrNull(PlaybackQueue.queueIndex)
        pausePlayer()
    }

    /**
     * Builds the notification builder once and reuses it. On each call it rebuilds the actions and
     * text for the current track and posts them.
     */
    fun updateNotification() {
        if (isDestroyed)
            return
        // A null player counts as playing here, so the pause icon is shown.
        val icon = if (player?.playWhenReady != false) {
            R.drawable.ic_pause_white_24dp
        } else {
            R.drawable.ic_play_white_24dp
        }
        if (notificationBuilder == null) {
            pauseAction = NotificationCompat.Action(icon, "pause", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY_PAUSE))

            val b = NotificationCompat.Builder(this@MusicService, channelId)
            b.setColor(ContextCompat.getColor(this@MusicService, R.color.bt_accent))
            b.setSmallIcon(R.drawable.ic_playlists_white_24dp)
            b.setPriority(NotificationCompat.PRIORITY_HIGH)
            // Tapping opens MainActivity and reuses an existing instance on top instead of
            // stacking a new one; DEFAULT_FLAGS doubles as the request code.
            b.setContentIntent(PendingIntent.getActivity(this@MusicService, DEFAULT_FLAGS, Intent(this@MusicService, MainActivity::class.java).apply {
                flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
            }, DEFAULT_FLAGS))
            b.setOnlyAlertOnce(false)
            b.setOngoing(false)

            val intent = Intent(this@MusicService, MusicActionsReceiver::class.java)!!
            intent.action = "ACTION_CLOSE_NOTIFICATION"
            // Dismissing the notification broadcasts ACTION_CLOSE_NOTIFICATION to
            // MusicActionsReceiver. The cancel button below uses the same request code and action,
            // so both resolve to the same PendingIntent.
            b.setDeleteIntent(PendingIntent.getBroadcast(this@MusicService, 8932174, intent, DEFAULT_FLAGS))
            notificationBuilder = b
            // The loader shares this builder; artwork requests further down go through it.
            artworkLoader = ArtworkLoader(this, b)
        } else {
            pauseAction = NotificationCompat.Action(icon, "pause", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY_PAUSE))
        }
        val track = PlaybackQueue.currentTrack()
        if (track != null) {
            // Actions are cleared before being re-added so the builder holds exactly previous,
            // play/pause and next, which compact view indices 0, 1 and 2 point at.
            notificationBuilder?.mActions?.clear()
            notificationBuilder?.addAction(R.drawable.ic_skip_left_white_24dp, "previous", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS))
            notificationBuilder?.addAction(pauseAction)
            notificationBuilder?.addAction(R.drawable.ic_skip_right_white_24dp, "next", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT))

            val mediaStyle = MediaStyle()
                    .setMediaSession(mediaSession?.sessionToken)
                    .setShowActionsInCompactView(0, 1, 2).run {
                        val intent = Intent(this@MusicService, MusicActionsReceiver::class.java)!!
                        intent.action = "ACTION_CLOSE_NOTIFICATION"
                        val pendingIntent = PendingIntent.getBroadcast(this@MusicService, 8932174, intent, DEFAULT_FLAGS)
                        setCancelButtonIntent(pendingIntent)
                    }
            // The media style is left out on Huawei devices running API 22
            val isHuaweiLollipop = try {
                Build.VERSION.SDK_INT == 22 && Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("huawei")
            } catch (e: Exception) {
                false
            }
            if (!isHuaweiLollipop)
                notificationBuilder?.setStyle(mediaStyle)
            // The artist's name, when present, becomes the subtext.
            val lyrics = track.artist
            if (lyrics != null)
                notificationBuilder?.setSubText(lyrics.name)
            notificationBuilder?.setContentText(track.title)
            // Posted as the foreground notification only when a track exists; id 12358 is also
            // used by notify and cancel.
            startForeground(12358, notificationBuilder?.build())
            // Closing the previous data source cancels a fetch still running for an earlier track.
            // The placeholder is shown until the new decoded image reaches the loader's subscriber
            // on its executor.
            artworkLoader?.let { loader ->
                val request = ImageRequestBuilder.newBuilderWithSource(track.imageUrl.toUri()).build()
                loader.dataSource?.close()
                loader.showPlaceholder()
                val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, null)
                dataSource.subscribe(loader.subscriber, loader.executor)
                loader.dataSource = dataSource
            }
        } else {
            // With no current track, a preparing text is posted through notify instead of
            // startForeground; failures are only logged.
            notificationBuilder?.setContentText(getString(R.string.txt_preparing))
            try {
                notificationManager?.notify(12358, notificationBuilder?.build())
            } catch (e: Exception) {
                Logger.e(e.message ?: "")
            }
        }
    }

    /**
     * One tick of the progress loop. It reports listens, publishes the position and reschedules
     * itself every 500 ms while the player is neither idle nor ended. With no player, all three
     * values are 0.
     */
    fun updateProgress() {
        val duration: Long? = if (player == null) 0L else player?.duration
        val position: Long? = if (player == null) 0L else player?.currentPosition
        val bufferedPos: Long? = if (player == null) 0L else player?.bufferedPosition
        elapsedMs += progressIntervalMs
        // A listen is reported once per track after 30 seconds of progress
        if (elapsedMs > 30000 && !listenReported){
            listenReported = true
            elapsedMs = 0
            // An empty or negative lastMediaId sends an empty context id; a value that is not
            // numeric makes toInt throw.
            val contextId = if (PlaybackQueue.lastMediaId == "" || PlaybackQueue.lastMediaId.toInt() < 0 ) "" else PlaybackQueue.lastMediaId
            PlaybackQueue.currentTrack()?.entityId?.let { trackId ->
                OfflineListenStore.instance?.let { store ->
                    val connectivityManager = store.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // With any active network the listen goes to the API on the io scheduler with
                    // results on the main thread; on error ListenRetryConsumer takes it. Without a
                    // network it is recorded offline straight away.
                    if (connectivityManager.activeNetworkInfo != null) {
                        MusicApiClient.instance.service.listenTrack(trackId, contextId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(OfflineSaveConsumer(store), ListenRetryConsumer(store, trackId, contextId))
                    } else {
                        store.recordListen(trackId, contextId)
                    }
                }
            }
        }
        // A plain post, not sticky, so only current subscribers get each snapshot.
        EventBus.getDefault().post(ServiceIntents.PositionSnapshot(position, duration, bufferedPos))
        handler?.removeCallbacks(progressRunnable)
        val playbackState = if (player == null) Player.STATE_IDLE else player?.playbackState
        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
            return
        }
        handler?.postDelayed(progressRunnable, progressIntervalMs)
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        try {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        } catch (e: NullPointerException) {
            // If the manager cannot be fetched it stays null, and later notify and cancel calls
            // are skipped by the safe calls.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // The callback, metadata provider, control dispatcher and queue navigator all receive this
        // service, so session commands come back into its methods.
        mediaSession = MediaSessionCompat(this, "MUZIKNA_MEDIA_SESSION_TAG").apply {
            setCallback(MediaSessionCallback(this@MusicService))
            setFlags(MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS)
        }
        mediaSessionConnector = MediaSessionConnector(mediaSession!!).apply {
            setMediaMetadataProvider(ServiceMetadataProvider(this@MusicService))
            setControlDispatcher(ServiceControlDispatcher(this@MusicService))
            setQueueNavigator(QueueNavigatorImpl(this@MusicService))
        }

        // Notification channels exist only from Android O; low importance keeps the channel
        // silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = NotificationChannel(channelId, "PLAYER_NOTIFICATION_CHANNEL",
                    NotificationManager.IMPORTANCE_LOW).also {
                it.description = "PLAYER_NOTIFICATION_CHANNEL"
            }
            notificationManager?.createNotificationChannel(notificationChannel!!)
            notificationChannel?.id
        }
        val thread = HandlerThread("backgroundThread")
        thread.start()
        volumeThread = thread
        val handler = Handler(thread.looper)
        volumeObserver = VolumeObserver(this, handler)
        registerReceiver(headsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        registerReceiver(bluetoothReceiver, IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED))
        // Observes all of Settings.System including descendants, with callbacks delivered on
        // volumeThread.
        contentResolver.registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, volumeObserver)

        // The store is created only once per process and keeps the base context for later network
        // checks.
        if (OfflineListenStore.instance == null)
            OfflineListenStore.instance = OfflineListenStore(baseContext)
        val prefsManager = AppPreferences.instance
        // Restores listens saved by onDestroy. A missing value, or a list holding a null such as
        // "[null]", starts an empty list instead.
        val savedListens = prefsManager.preferences.getString(prefsManager.getStringRes(R.string.key_listened_list), null)
        val listenedList: List<TrackCounter?>? = savedListens?.let {
            prefsManager.gson.fromJson<List<TrackCounter?>>(it, SongListTypeToken(prefsManager).type)
        }
        @Suppress("UNCHECKED_CAST")
        OfflineListenStore.offlineListens = if (listenedList == null || listenedList.contains(null)) ArrayList() else listenedList as MutableList<TrackCounter>
    }

    /**
     * Saves offlineListens as JSON under the same key onCreate reads; apply writes asynchronously.
     */
    override fun onDestroy() {
        isDestroyed = true
        if (OfflineListenStore.instance != null) {
            val prefsManager = AppPreferences.instance
            val listens = OfflineListenStore.offlineListens
            val listensJson = prefsManager.gson.toJson(listens)
            prefsManager.editor = prefsManager.preferences.edit()
            prefsManager.editor.putString(prefsManager.getStringRes(R.string.key_listened_list), listensJson)
            prefsManager.editor.apply()
        }
        // Each unregister is wrapped on its own so a failure in one does not skip the rest of the
        // teardown.
        try {
            unregisterReceiver(headsetReceiver)
        } catch (ignored: Exception) {
        }

        try {
            unregisterReceiver(bluetoothReceiver)
        } catch (ignored: Exception) {
        }

        try {
            contentResolver.unregisterContentObserver(volumeObserver)
        } catch (ignored: Exception) {
        }
        volumeThread?.quit()
        volumeThread = null

        // The controller is stopped before the session and player are released; playerListener is
        // dereferenced only when a player exists.
        playbackController?.stop()
        mediaSession?.release()
        player?.removeListener(playerListener!!)
        player?.release()
        player = null
        // Clears sticky events, including the last ResetEvent, and empties the static queue so a
        // later service instance starts fresh.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().removeStickyEvent(ServiceIntents.ResetEvent::class.java)
        PlaybackQueue.queueIndex = 0
        PlaybackQueue.queue = ArrayList()
        PlaybackQueue.originalQueue = ArrayList()
        PlaybackQueue.lastMediaId = ""
        super.onDestroy()
    }

    /**
     * Refreshes the notification before handling every command and creates the focus controller on
     * the first one. Every path returns START_NOT_STICKY, so the system does not recreate the
     * service after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        updateNotification()
        if (playbackController == null)
            playbackController = AudioFocusController(this)
        val action = intent.action
        val extras = intent.extras
        FirebaseCrashlytics.getInstance().log("Music Service Action: $action")
        if (action == null)
            return START_NOT_STICKY
        when (action) {
            "ACTION_PREPARE_AND_PLAY" -> this.initializePlayer()
            "ACTION_PLAY" -> this.playbackController?.play()
            "ACTION_BLUETOOTH_HEADSET_CONNECTED" -> {
                // After a bluetooth connect, playback resumes if the controller allows it, and the
                // volume observer is made to report the current volume.
                this.playbackController?.resumeIfAllowed()
                volumeObserver.forceNotify = true
                volumeObserver.onChange(true)
            }
            "ACTION_PLAY_UNINTENTIONALLY" -> this.playbackController?.resumeIfAllowed()
            "ACTION_PLAYPAUSE" -> this.playbackController?.togglePlayback()
            "ACTION_PAUSE" -> this.playbackController?.pause()
            "ACTION_PAUSE_UNINTENTIONALLY" -> this.playbackController?.dismiss()
            "ACTION_CLOSE_NOTIFICATION" -> {
                this.playbackController?.pause()
                notificationManager?.cancel(12358)
                stopForeground(true)
            }
            "ACTION_NEXT" -> if (PlaybackQueue.queue != null) skipToNext()
            "ACTION_PREVIOUS" -> if (PlaybackQueue.queue != null) skipToPrevious()
            "ACTION_PROGRESS" -> seekToPercent(extras!!.getInt("progress").toFloat())
        }
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        // Stops the service when the app's task is removed from recents.
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    companion object {
        /**
         * Zero, used both as a PendingIntent request code and as its flags.
         */
        const val DEFAULT_FLAGS = 0
    }

}
