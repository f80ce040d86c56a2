/*
 * Abstract base for a music player screen binding: it keeps final references to the playback
 * controls, the like and menu buttons, the artwork, the title, artist and time texts, the
 * animation and the seek bar. It also holds two variables, a repeat mode and a
 * MusicPlayerViewModel. Subclasses implement the setters and the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evderen.muzikna.helpers.customview.DominantColorCardView;
import com.evderen.muzikna.helpers.customview.PlayerMotionLayout;
import com.evderen.muzikna.helpers.customview.ShuffleButton;
import com.evderen.muzikna.helpers.customview.ToggleRepeatButton;

import app.player.MusicPlayerViewModel;

public abstract class PlayerBinding extends ViewDataBinding {

    // variables
    public java.lang.Integer repeatMode;
    /**
     * The view model is a plain field here; nothing in this class reads or observes it.
     */
    public MusicPlayerViewModel viewModel;
    // views
    public final DominantColorCardView artworkCard;
    public final ImageButton likeButton;
    public final ImageButton menuButton;
    public final ImageButton nextButton;
    public final ImageButton playButton;
    public final LottieAnimationView animation;
    public final ImageButton previousButton;
    public final ImageView artwork;
    public final PlayerMotionLayout motionLayout;
    public final TextView titleText;
    public final TextView currentTimeText;
    public final TextView artistText;
    public final TextView totalTimeText;
    public final ToggleRepeatButton repeatButton;
    public final ShuffleButton shuffleButton;
    public final SeekBar seekBar;

    // methods
    public abstract void setIsPlaying(java.lang.Boolean IsPlaying);
    public abstract void setRepeatMode(java.lang.Integer RepeatMode);

    /**
     * Views arrive already mapped, in layout order, and each kept view is stored in a final field
     * that cannot be reassigned.
     */
    public PlayerBinding(Object bindingComponent, View root, int localFieldCount
        , DominantColorCardView ArtworkCard
        , ImageButton LikeButton
        , ImageButton MenuButton
        , ImageButton NextButton
        , ImageButton PlayButton
        , LottieAnimationView Animation
        , ImageButton PreviousButton
        , ImageView Artwork
        , CardView ArtworkContainer
        , PlayerMotionLayout MotionLayout
        , TextView TitleText
        , TextView CurrentTimeText
        , View Divider
        , TextView ArtistText
        , TextView TotalTimeText
        , ToggleRepeatButton RepeatButton
        , ShuffleButton ShuffleButton
        , SeekBar SeekBar
        , FrameLayout SeekBarContainer
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass may
        // register.
        super(bindingComponent, root, localFieldCount);
        this.artworkCard = ArtworkCard;
        this.likeButton = LikeButton;
        this.menuButton = MenuButton;
        this.nextButton = NextButton;
        this.playButton = PlayButton;
        this.animation = Animation;
        this.previousButton = PreviousButton;
        this.artwork = Artwork;
        this.motionLayout = MotionLayout;
        this.titleText = TitleText;
        this.currentTimeText = CurrentTimeText;
        this.artistText = ArtistText;
        this.totalTimeText = TotalTimeText;
        this.repeatButton = RepeatButton;
        this.shuffleButton = ShuffleButton;
        this.seekBar = SeekBar;
    }
}
