/*
 * Drives the player screen in three steps: onCreate injects the fragment and obtains
 * MusicPlayerViewModel, onCreateView inflates the binding, and onViewCreated wires the
 * MotionLayout listeners, the shuffle, repeat and seek controls and the LiveData observers. User
 * actions leave as intents to the player service through sendAction. State comes back as EventBus
 * events, which are received only between onStart and onStop. The seeking flag is the one piece of
 * state shared between the seek bar listener and onPosition. Repeat choices are written to
 * AppPreferences, and the buttons are restored from there each time the view is created.
 */
package app.player

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.audio.session.PlaybackQueue
import app.audio.session.ServiceIntents
import app.cache.storage.impl.AppPreferences
import app.di.AppViewModelFactory
import app.model.Artist
import app.model.Track
import app.navigation.analytics.ItemNavigator
import app.onesignal.util.AppUtils
import app.ui.actions.MotionTransitionHelper
import app.ui.binding.PlayerBinding
import com.evderen.muzikna.R
import com.evderen.muzikna.helpers.customview.PlayerMotionLayout
import com.evderen.muzikna.helpers.customview.ShuffleButton
import com.evderen.muzikna.helpers.customview.ToggleRepeatButton
import com.evderen.muzikna.ui.main.MainActivity
import dagger.android.support.AndroidSupportInjection
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The mini player and the full player in one MotionLayout (fragment_music_player): the start
 * state is the expanded player, the end state the collapsed bar. Controls go to MusicService as
 * action intents; the service reports back through EventBus.
 */
class MusicPlayerFragment : Fragment(), MusicPlayerView, ToggleRepeatButton.RepeatStatesListener {

    /**
     * Set by AndroidSupportInjection.inject in onCreate; it stays null until then.
     */
    @JvmField
    var viewModelFactory: AppViewModelFactory? = null
    lateinit var viewModel: MusicPlayerViewModel
    lateinit var binding: PlayerBinding
    lateinit var playerLayout: PlayerMotionLayout
    val playPauseAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    // While the user drags the seek bar, position updates from the service are not shown.
    private var seeking = false

    fun getViewDataBinding(): PlayerBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is already set when the view
        // model is requested two lines below.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The !! throws if injection left the factory null. The view model also receives this
        // fragment as its navigator, so its callbacks land in the MusicPlayerView overrides
        // further down.
        viewModel = ViewModelProvider(this, viewModelFactory!!).get(MusicPlayerViewModel::class.java)
        viewModel.navigator = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // playerLayout is assigned only here. Any code that runs before the view exists must check
        // isInitialized, as collapseIfVisible does.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_music_player, container, false)
        playerLayout = binding.motionLayout
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding variable id 31 receives the view model. Setting lifecycleOwner next lets the
        // layout's LiveData expressions follow the view's lifecycle.
        binding.setVariable(31, viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // MotionTransitionHelper gets a callback that writes into playerLayout.expandableState,
        // along with the layout's start and end state ids.
        playerLayout.addTransitionListener(MotionTransitionHelper({ playerLayout.expandableState = it },
                playerLayout.startState, playerLayout.endState))
        playerLayout.addTransitionListener(object : TransitionAdapter() {
            // The artwork card's colour follows the transition progress, from 0 at the start state
            // to 1 at the end state.
            override fun onTransitionChange(layout: MotionLayout, startId: Int, endId: Int, progress: Float) =
                    binding.artworkCard.setDominantColorAt(progress)
        })
        val prefs = AppPreferences.instance
        // The stored int is used as an enum ordinal, so it must lie within the ShuffleState range.
        // When the key is absent, ordinal 1 is used.
        binding.shuffleButton.setState(ShuffleButton.ShuffleState.values()[
                prefs.preferences.getInt(prefs.getStringRes(R.string.key_shuffle_state), 1)])
        binding.shuffleButton.setStatesListener(ShuffleButtonListener())
        // repeatState is likewise used as an ordinal of RepeatState.
        binding.repeatButton.setState(ToggleRepeatButton.RepeatState.values()[prefs.repeatState])
        binding.repeatButton.setStatesListener(this)
        // With max 100, progress is a percentage of the track. onPosition writes values on that
        // scale, and onStopTrackingTouch sends values on it.
        binding.seekBar.max = 100
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            // The seek is sent only when the drag ends, as a percentage. Clearing seeking first
            // lets the next position event move the bar again.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                sendAction("ACTION_PROGRESS", bundleOf("progress" to seekBar.progress))
            }
        })
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed,
        // even if the fragment lives on.
        viewModel.getIsPlaying().observe(viewLifecycleOwner, PlayPauseObserver(this))
        viewModel.currentTrack.observe(viewLifecycleOwner, TrackObserver(this))
        binding.executePendingBindings()
    }

    override fun onStart() {
        super.onStart()
        // Registering here also delivers the latest sticky ResetEvent and NotificationEvent at
        // once. The screen therefore catches up on state posted while it was stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Takes the current track from PlaybackQueue and the playing flag from the service's player.
     * Each step is skipped when its source is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReset(event: ServiceIntents.ResetEvent) {
        PlaybackQueue.currentTrack()?.let { viewModel.currentTrack.value = it }
        MainActivity.musicService?.player?.let { viewModel.setPlaying(it.playWhenReady) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPlayingChanged(event: ServiceIntents.NotificationEvent) = viewModel.setPlaying(event.playing)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPosition(event: ServiceIntents.PositionSnapshot) {
        // Missing values count as 0. For example, position 45000 and duration 180000 give progress
        // 25 and a time text of 45 seconds. Buffered 90000 gives secondary progress 50.
        val position = event.positionMs ?: 0L
        val duration = event.durationMs ?: 0L
        AppUtils.setDurationText(binding.currentTimeText, (position / 1000).toInt())
        // The time text is updated even while dragging. The bar is left alone while seeking, and a
        // zero or negative duration stops the step before the division by duration.
        if (duration <= 0 || seeking) return
        binding.seekBar.progress = (position * 100 / duration).toInt()
        binding.seekBar.secondaryProgress = ((event.bufferedMs ?: 0L) * 100 / duration).toInt()
    }

    private fun sendAction(action: String, extras: Bundle? = null) {
        ServiceIntents.startPlayerService(requireContext(), action, extras)
    }

    /** Back collapses the full player first; returns whether it did. */
    fun collapseIfVisible(): Boolean {
        // Collapses only when the view exists, is shown and sits fully in the start (expanded)
        // state. Mid-transition or collapsed, it returns false.
        if (!::playerLayout.isInitialized || !playerLayout.isShown || playerLayout.currentState != playerLayout.startState)
            return false
        playerLayout.transitionToEnd()
        return true
    }

    /** Shows the favourite state of the current track on the like button. */
    fun toggleFavorite(track: Track) {
        // A null isAvailableOffline counts as false and shows the empty heart.
        binding.likeButton.setImageResource(if (track.isAvailableOffline == true)
            R.drawable.ic_heart_filled_white_24dp else R.drawable.ic_heart_white_24dp)
    }

    override fun showToast(stringRes: Int) = Toast.makeText(requireContext(), stringRes, Toast.LENGTH_SHORT).show()

    override fun onArtworkClick() = playerLayout.transitionToStart()

    /**
     * This and the next two overrides only forward a service action through sendAction. The action
     * sent, not the override's name, decides what the player does.
     */
    override fun onTrackChanged(track: Track) = sendAction("ACTION_PREVIOUS")

    override fun showNowPlaying(track: Track) = sendAction("ACTION_NEXT")

    override fun showError() = sendAction("ACTION_PLAYPAUSE")

    /**
     * Throws if currentTrack has no value yet, because of the !!.
     */
    override fun showLoading() = AppUtils.showPlaylistMenu(requireActivity() as AppCompatActivity, viewModel.currentTrack.value!!)

    override fun hideLoading() {
        // The result of collapseIfVisible is ignored here.
        collapseIfVisible()
    }

    override fun showEmptyState() = viewModel.toggleFavorite()

    override fun onModeChanged(artist: Artist) {
        // Without an active NavController, nothing happens, not even the collapse.
        val navController = (requireActivity() as MainActivity).getActiveNavController() ?: return
        // The player collapses before navigating, so the artist page shows below the mini bar.
        playerLayout.transitionToEnd()
        ItemNavigator.navigateTo(artist, navController)
    }

    /**
     * Each repeat callback stores the new state, which onViewCreated reads back into the button.
     */
    override fun onRepeatOn() = AppPreferences.instance.setRepeatState(ToggleRepeatButton.RepeatState.REPEAT_ON)

    override fun onRepeatOff() = AppPreferences.instance.setRepeatState(ToggleRepeatButton.RepeatState.REPEAT_OFF)

    override fun onRepeatOne() = AppPreferences.instance.setRepeatState(ToggleRepeatButton.RepeatState.REPEAT_ONE)
}
