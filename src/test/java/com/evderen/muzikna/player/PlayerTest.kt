/*
 * Robolectric tests that play tracks of the backend's playlist 1 through MusicService and check
 * the queue, the notification, the player screen, audio-route events and listen reporting. Each
 * test logs in, resets PlaybackQueue's static state, creates one MusicService, routes the app's
 * bindService to that instance and launches into MainActivity. Playback is then started through
 * MainActivity and checked by polling. waitFor calls run, which idles the main looper and hands
 * each startService intent for MusicService to that same instance, until a condition on the
 * ExoPlayer holds or 15 s pass. PlaybackQueue, AppPreferences and the backend's records are state
 * shared by the app, the test and later tests.
 */
package com.evderen.muzikna.player

import android.app.Notification
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.audio.session.OfflineListenStore
import app.audio.session.PlaybackQueue
import app.cache.storage.impl.AppPreferences
import app.model.Track
import backend.PlayerRoutes
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.helpers.player.MusicActionsReceiver
import com.evderen.muzikna.helpers.player.MusicService
import com.evderen.muzikna.ui.main.MainActivity
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Jobs D1-D5: playback through MusicService (ExoPlayer) against the stand-in's audio, after login. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RealTimeAudioTrack::class])
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ServiceController<MusicService>
    private val service get() = controller.get()
    private val player get() = service.player!!
    private lateinit var main: MainActivity
    /**
     * The trackIds of the playlist whose id is 1, in that order, each looked up in the backend's
     * entities and parsed by Gson into a Track; the tests index into this list and compare its
     * links with the player's media URIs.
     */
    private val tracks: List<Track> = TestBackend.server.list("playlists").first { it["id"].asInt == 1 }
        .getAsJsonArray("trackIds").map { Gson().fromJson(TestBackend.server.entities.track(it.asInt), Track::class.java) }

    /** Logged in, the main screen open with MusicService bound to it as on a device. */
    @Before
    fun open() {
        // The login comes before the launch, whose result is cast to MainActivity below, so the
        // launch must end on the main screen.
        TestSession.loginAs("listener", "Listen123")
        PlaybackQueue.originalQueue = ArrayList(); PlaybackQueue.lastMediaId = "" // as a new process: tests before may have played
        // create runs only onCreate; the start commands the app sends later reach the service
        // through run.
        controller = Robolectric.buildService(MusicService::class.java).create()
        // Any bindService for MusicService now connects to this very instance, so the activity and
        // the test see one player.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.binder)
        app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        main = AppRunner.follow(AppRunner.launch()) as MainActivity
        AppRunner.idle()
    }

    @After
    fun close() {
        controller.destroy()
        TestSession.logout()
    }

    /** Delivers the intents the app started MusicService with, as Android would, and lets time pass. */
    private fun run() {
        // Idling first lets posted work make its startService calls before the queue of started
        // services is drained.
        AppRunner.idle()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            // Intents for other services are dropped; each delivered one gets flags 0 and start id
            // 1.
            if (intent.component?.className == MusicService::class.java.name) service.onStartCommand(intent, 0, 1)
        }
        // A second idle runs whatever the delivered commands posted.
        AppRunner.idle()
    }

    /** Taps [view] as a finger does: a touch down and up dispatched to it, so a view that takes no touches ignores it. */
    private fun tap(view: View) {
        // Both events sit at (1, 1) inside the view with a shared down time of 0, so the up lands
        // where the down did.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1f, 1f, 0))
        run()
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        // service.player is checked before what, so a condition that reads player cannot throw
        // before the service has made it; the limit is wall time, not looper time.
        while (!(service.player != null && what()) && System.currentTimeMillis() < end) run()
        // Checks once more so that a timeout fails the test here.
        assertTrue(service.player != null && what())
    }

    /**
     * Playing means ready, set to play and on the item whose URI is the track's link;
     * playingTrack(3), for example, waits for tracks[3].link.
     */
    private fun playingTrack(index: Int) = waitFor {
        player.playbackState == Player.STATE_READY && player.playWhenReady &&
            player.currentMediaItem?.playbackProperties?.uri.toString() == tracks[index].link
    }

    private fun play(index: Int) {
        main.playTracksInQueue(tracks, index, "1", false)
        playingTrack(index)
    }

    private val fragment get() = main.playerFragment!!

    @Test
    fun d1PlayListAndShuffle() {
        play(1)
        // The queue's current track and the foreground notification's text both follow the track
        // just started.
        assertEquals(tracks[1].entityId, PlaybackQueue.currentTrack()!!.entityId)
        val notification = shadowOf(service).lastForegroundNotification!!
        assertEquals(tracks[1].title, notification.extras.getString(Notification.EXTRA_TEXT))

        // With the list reversed, index 0 is tracks.last(), which the wait below expects to be the
        // item playing.
        main.playTracks(tracks.reversed(), 0, true)
        waitFor { player.currentMediaItem?.playbackProperties?.uri.toString() == tracks.last().link && player.playbackState == Player.STATE_READY }
        // Shuffling may reorder the queue but keeps the same tracks, while originalQueue stays a
        // separate list.
        assertEquals(tracks.toSet(), PlaybackQueue.queue.toSet())
        assertNotSame(PlaybackQueue.originalQueue, PlaybackQueue.queue)
    }

    @Test
    fun d2ControlsFromPlayerNotificationAndMediaButtons() {
        play(0)
        val b = fragment.binding
        // The animation view toggles between pause and play, each click checked after run.
        b.animation.performClick(); run()
        assertFalse(player.playWhenReady)
        b.animation.performClick(); run()
        assertTrue(player.playWhenReady)
        b.nextButton.performClick(); playingTrack(1)
        b.previousButton.performClick(); playingTrack(0)
        // Previous on the first track goes to index 3.
        b.previousButton.performClick(); playingTrack(3)

        b.seekBar.progress = 50
        // The seek is driven by calling the bar's stop-tracking callback, as lifting a finger
        // would; the check allows from 1 s before to 2 s after half the duration, e.g. 29000 to
        // 32000 ms for a 60000 ms track.
        shadowOf(b.seekBar).onSeekBarChangeListener.onStopTrackingTouch(b.seekBar); run()
        assertTrue("${player.currentPosition} of ${player.duration}", player.currentPosition in player.duration / 2 - 1000..player.duration / 2 + 2000)

        tap(b.repeatButton)
        // After one tap, through touch dispatch rather than performClick, repeatState is anything
        // but 1.
        assertNotEquals(1, AppPreferences.instance.repeatState)
        tap(b.shuffleButton)
        // Reading with default 1 means a missing key fails the check; toggling shuffle leaves the
        // current track at tracks[3].
        assertEquals(0, AppPreferences.instance.preferences.getInt(app.getString(R.string.key_shuffle_state), 1))
        assertEquals(tracks[3], PlaybackQueue.currentTrack())

        // The notification's "next" action, then a media button, as the system hands them to MusicActionsReceiver.
        val receiver = MusicActionsReceiver()
        // The receiver is built here, not by the system, so its musicService field is set by
        // reflection.
        ReflectionHelpers.setField(receiver, "musicService", service)
        // The third action of the last foreground notification; the intent saved in its
        // PendingIntent is delivered below.
        val next = shadowOf(service).lastForegroundNotification!!.actions[2].actionIntent
        receiver.onReceive(app, shadowOf(next).savedIntent)
        // Only a change away from tracks[3] is required, whichever track comes next.
        waitFor { player.currentMediaItem?.playbackProperties?.uri.toString() != tracks[3].link && player.playbackState == Player.STATE_READY }
        // A single ACTION_DOWN play/pause key event is enough to pause.
        receiver.onReceive(app, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)))
        run()
        assertFalse(player.playWhenReady)
    }

    @Test
    fun d3MiniAndFullPlayer() {
        play(0)
        val b = fragment.binding
        assertEquals(tracks[0].entityId, fragment.viewModel.currentTrack.value!!.entityId)
        assertTrue(listOf(b.artistText.text, b.titleText.text).contains(tracks[0].title))
        // The view lv_player_track holds the title and artistText the artist's name.
        assertEquals(listOf(tracks[0].title, tracks[0].artist.name), listOf(b.root.findViewById<android.widget.TextView>(R.id.lv_player_track).text.toString(), b.artistText.text.toString()))

        // a refused add leaves the track as it was, so the next tap adds it again
        TestBackend.server.refuseOnce = "favorites/add?"
        b.likeButton.performClick()
        waitFor { TestBackend.server.refuseOnce == null }
        // Extra rounds let the app handle the refusal before the second tap.
        repeat(10) { run() }
        b.likeButton.performClick()
        val userId = TestBackend.server.list("users").first { it["username"].asString == "listener" }["id"].asInt
        // The second tap must reach the backend and mark the track as the listener's favorite.
        waitFor { TestBackend.server.entities.isFavorite(userId, "Track", tracks[0].entityId.toInt()) }
        b.seekBar.progress = 50
        shadowOf(b.seekBar).onSeekBarChangeListener.onStopTrackingTouch(b.seekBar)
        repeat(20) { run() }
        // After the seek and 20 rounds, the bar must read 49 to 60 and the time text 00:20 to
        // 00:29.
        assertTrue(b.seekBar.progress in 49..60)
        assertTrue(b.currentTimeText.text.toString(), b.currentTimeText.text.startsWith("00:2"))

        b.menuButton.performClick(); run()
        // The menu shows a dialog under this tag; it is dismissed so it does not stand over the
        // player in the steps below.
        assertTrue(main.supportFragmentManager.findFragmentByTag("DIALOG_FRAGMENT_TAG") != null)
        (main.supportFragmentManager.findFragmentByTag("DIALOG_FRAGMENT_TAG") as androidx.fragment.app.DialogFragment).dismiss()
        // Going to the artist collapses the player to the bar; its artwork expands it; then Back collapses it, and the next
        // Back goes up in the tab (B1). The player moves on as it is drawn: a first frame starts its 300 ms transition's
        // clock, a frame after it ends it.
        fun drawn(state: Int) { repeat(2) { AppRunner.settle(8); b.motionLayout.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))) }
            // Expanded is progress 0 and collapsed progress 1; the two drawn frames above are what
            // let the transition finish.
            assertEquals(state, b.motionLayout.currentState); assertEquals(if (state == R.id.expanded) 0f else 1f, b.motionLayout.progress) }
        // Tapping the artist text navigates the active tab to artistFragment.
        b.artistText.performClick(); run()
        assertEquals(R.id.artistFragment, main.getActiveNavController()!!.currentDestination!!.id)
        drawn(R.id.collapsed)
        b.artwork.performClick(); drawn(R.id.expanded)
        AppRunner.record(main)
        main.onBackPressed(); drawn(R.id.collapsed)
        main.onBackPressed(); run()
        // The second Back, with the player collapsed, leaves the artist page for homeFragment.
        assertEquals(R.id.homeFragment, main.getActiveNavController()!!.currentDestination!!.id)
    }

    @Test
    fun d4NoisyHeadsetAndBluetooth() {
        play(0)
        // Becoming noisy pauses; a headset plug with state 1 then resumes.
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)); run()
        assertFalse(player.playWhenReady)
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1)); run()
        waitFor { player.playWhenReady }

        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)); run()
        assertFalse(player.playWhenReady)
        val device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        // BluetoothClass has no public constructor, so one for a wearable audio headset is made by
        // reflection and given to the shadow device.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass::class.java,
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET)))
        // The ACL-connected broadcast for that headset resumes playback.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        waitFor { player.playWhenReady }
    }

    @Test
    fun d1DownloadedTrackPlaysFromItsFile() {
        com.evderen.muzikna.downloads.Downloads.run {
            reset()
            val track = entity("track", tracks[0].entityId.toInt(), Track::class.java)
            request("ACTION_DOWNLOAD", track)
            // Waits for one finished download row and a track file longer than 44 bytes.
            await("the download") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == 1 && file(track.entityId + "_track").length() > 44 }
            // The download service is stopped before playback starts.
            stopService()
            main.playTracksInQueue(listOf(track), 0, "1", false)
            // The player's URI path must be the downloaded file's path, not the track's remote
            // link.
            waitFor { player.playbackState == Player.STATE_READY && player.currentMediaItem?.playbackProperties?.uri?.path == file(track.entityId + "_track").path }
        }
    }

    /** Lets 31 s of playback pass, in steps the player's own thread keeps up with. */
    private fun listen() = repeat(62) {
        // 62 steps of 500 ms give 31000 ms of looper time; the real 20 ms sleep in each step gives
        // the player's thread time to run.
        Thread.sleep(20)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun d5ListensReportedOrStoredOffline() {
        val userId = TestBackend.server.list("users").first { it["username"].asString == "listener" }["id"].asInt
        // Clears the listens recorded for this user so the count below starts from none.
        PlayerRoutes.listens.remove(userId)
        val connectivity = shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        val network = app.getSystemService(android.net.ConnectivityManager::class.java).activeNetworkInfo
        // With no active network, the listen is kept in OfflineListenStore instead of being sent.
        connectivity.setActiveNetworkInfo(null)
        play(1)
        listen()
        assertEquals(tracks[1].entityId, OfflineListenStore.offlineListens.single().trackId)

        // Restoring the network lets both listens reach the backend.
        connectivity.setActiveNetworkInfo(network)
        play(2)
        listen()
        waitFor { PlayerRoutes.listens[userId].orEmpty().size == 2 }
        // The live listen of tracks[2] arrives first, then the stored one of tracks[1]; the two
        // differ only in track and last field.
        assertEquals(listOf(PlayerRoutes.Listen(tracks[2].entityId, "1", 1, false), PlayerRoutes.Listen(tracks[1].entityId, "1", 1, true)),
            PlayerRoutes.listens[userId])
        // Once sent, the stored listen is removed.
        waitFor { OfflineListenStore.offlineListens.isEmpty() }
    }
}
