/*
 * Binds a music player bar layout to a MusicPlayerViewModel, a repeat-mode Integer and two
 * LiveData values, and routes its button clicks back to the view model or its navigator. Setters
 * and LiveData callbacks each set a bit in dirtyFlags and request a rebind; executeBindings then
 * snapshots and clears those bits and updates only the views whose inputs changed. Bits 0x1 and
 * 0x2 come from the observed currentTrack and dominantColor LiveData, 0x4 from setRepeatMode, 0x10
 * from a new viewModel and 0x20 from invalidateAll. Each click listener carries an index that
 * onItemClick switches on to pick the call.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.BR;
import com.evderen.muzikna.R;

import java.util.Objects;

import app.model.Artist;
import app.model.Track;
import app.player.MusicPlayerView;
import app.player.MusicPlayerViewModel;
import app.ui.base2.BaseViewModel;
import app.ui.listeners.IndexedClickListener;
import common.view.binding.BindingExtensions;

public class PlayerBarBinding extends PlayerBinding implements IndexedClickListener.ItemClickCallback {
  /**
   * Maps layout view ids to slots in the array that mapBindings fills, so views without a binding
   * expression can still be found; slots 14 to 19 are read by the private constructor.
   */
  public static final SparseIntArray viewIndexMap;
  static {
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.text_guide, 14);
    viewIndexMap.put(R.id.image_video, 15);
    viewIndexMap.put(R.id.track_progress_container, 16);
    viewIndexMap.put(R.id.track_progress, 17);
    viewIndexMap.put(R.id.toggle_repeat, 18);
    viewIndexMap.put(R.id.toggle_shuffle, 19);
  }

  // dirty flags
  public long dirtyFlags = -1L;
  // views
  public final SimpleDraweeView coverImage;
  // listeners
  public final View.OnClickListener favoriteClickListener;
  public final View.OnClickListener skipNextClickListener;
  public final View.OnClickListener skipPreviousClickListener;
  public final View.OnClickListener shuffleClickListener;
  public final View.OnClickListener playPauseClickListener;
  public final View.OnClickListener repeatClickListener;
  public final View.OnClickListener shareClickListener;
  public final View.OnClickListener queueClickListener;

  public PlayerBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Collects 20 views from the inflated root into an array, then delegates to the private
    // constructor that casts each slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIndexMap));
  }
  private PlayerBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each array slot is cast to the view type the superclass constructor expects, so the slot
    // order here has to agree with how mapBindings filled the array or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 2, (com.evderen.muzikna.helpers.customview.DominantColorCardView) bindings[2], (android.widget.ImageButton) bindings[12], (android.widget.ImageButton) bindings[13], (android.widget.ImageButton) bindings[11], (android.widget.ImageButton) bindings[10], (com.airbnb.lottie.LottieAnimationView) bindings[9], (android.widget.ImageButton) bindings[8], (android.widget.ImageView) bindings[1], (androidx.cardview.widget.CardView) bindings[15], (com.evderen.muzikna.helpers.customview.PlayerMotionLayout) bindings[0], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.view.View) bindings[14], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (com.evderen.muzikna.helpers.customview.ToggleRepeatButton) bindings[18], (com.evderen.muzikna.helpers.customview.ShuffleButton) bindings[19], (android.widget.SeekBar) bindings[17], (android.widget.FrameLayout) bindings[16]);
    // initialize fields
    this.artworkCard.setTag(null);
    // Each bound view's tag, which mapBindings used to locate it, is cleared here.
    this.previousButton.setTag(null);
    this.playButton.setTag(null);
    this.nextButton.setTag(null);
    this.menuButton.setTag(null);
    this.animation.setTag(null);
    this.likeButton.setTag(null);
    this.artwork.setTag(null);
    this.coverImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
    this.coverImage.setTag(null);
    this.motionLayout.setTag(null);
    this.currentTimeText.setTag(null);
    this.totalTimeText.setTag(null);
    this.artistText.setTag(null);
    this.titleText.setTag(null);
    View view = root;
    // Storing the binding on the root under R.id.dataBinding lets DataBindingUtil lookups on that
    // view return this object.
    view.setTag(R.id.dataBinding, this);
    // listeners
    this.favoriteClickListener = new IndexedClickListener(this, 7);
    // The second argument is the id passed back to onItemClick; for example, skipNextClickListener
    // uses 3, which reaches the showEmptyState case.
    this.skipNextClickListener = new IndexedClickListener(this, 3);
    this.skipPreviousClickListener = new IndexedClickListener(this, 4);
    this.shuffleClickListener = new IndexedClickListener(this, 5);
    this.playPauseClickListener = new IndexedClickListener(this, 1);
    this.repeatClickListener = new IndexedClickListener(this, 8);
    this.shareClickListener = new IndexedClickListener(this, 6);
    this.queueClickListener = new IndexedClickListener(this, 2);
    // Sets only bit 0x20 and asks for a rebind, so the first executeBindings applies every
    // binding, including the click listeners.
    invalidateAll();
  }

  /**
   * Runs when any listener built in the constructor fires. Every case does nothing when viewModel
   * is null, so clicks that arrive before setVariable installs a view model are dropped.
   */
  @Override
  public final void onItemClick(int viewId, android.view.View view_) {
    switch (viewId) {
      // Id 1 comes from playPauseClickListener, which executeBindings attaches to the artwork
      // view.
      case 1: {
        // viewModel
        BaseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          ((MusicPlayerView) viewModel.getNavigator()).onArtworkClick();
        }
        break;
      }
      // Id 2 comes from queueClickListener on artistText and passes the current track's artist to
      // the navigator.
      case 2: {
        // viewModel
        MusicPlayerViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // viewModel.getNavigator()
          MusicPlayerView viewModelNavigator = viewModel.getNavigator();
          // viewModel.currentTrack.getValue()!!
          Track viewModelCurrentTrackGetValue = viewModel.currentTrack.getValue();
          // Throws NullPointerException when the currentTrack LiveData holds no value yet, so this
          // click needs a loaded track.
          Objects.requireNonNull(viewModelCurrentTrackGetValue);
          viewModelNavigator.onModeChanged(viewModelCurrentTrackGetValue.getArtist());
        }
        break;
      }
      // Ids 3, 4 and 5 come from the skip-next, skip-previous and shuffle listeners on likeButton,
      // animation and menuButton; each calls one navigator method with no arguments.
      case 3: {
        // viewModel
        BaseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          ((MusicPlayerView) viewModel.getNavigator()).showEmptyState();
        }
        break;
      }
      case 4: {
        // viewModel
        BaseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          ((MusicPlayerView) viewModel.getNavigator()).showError();
        }
        break;
      }
      case 5: {
        // viewModel
        BaseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          ((MusicPlayerView) viewModel.getNavigator()).showLoading();
        }
        break;
      }
      // Id 6 comes from shareClickListener on nextButton; unlike case 2, it tolerates a null
      // currentTrack LiveData before requiring a non-null track.
      case 6: {
        // viewModel
        MusicPlayerViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // viewModel.getNavigator()
          MusicPlayerView viewModelNavigator = viewModel.getNavigator();
          // viewModel.currentTrack
          LiveData<Track> viewModelCurrentTrack = viewModel.currentTrack;
          // viewModel.currentTrack?.getValue()
          Track viewModelCurrentTrackValue = null;
          if (viewModelCurrentTrack != null) {
            viewModelCurrentTrackValue = viewModelCurrentTrack.getValue();
          }
          Objects.requireNonNull(viewModelCurrentTrackValue);
          viewModelNavigator.showNowPlaying(viewModelCurrentTrackValue);
        }
        break;
      }
      // Id 7 comes from favoriteClickListener on previousButton and hands the current, non-null
      // track to onTrackChanged.
      case 7: {
        // viewModel
        MusicPlayerViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // viewModel.getNavigator()
          MusicPlayerView viewModelNavigator = viewModel.getNavigator();
          // viewModel.currentTrack.getValue()!!
          Track viewModelCurrentTrackGetValue = viewModel.currentTrack.getValue();
          Objects.requireNonNull(viewModelCurrentTrackGetValue);
          viewModelNavigator.onTrackChanged(viewModelCurrentTrackGetValue);
        }
        break;
      }
      // Id 8 comes from repeatClickListener on playButton, the view whose drawable and tint
      // reflect isAvailableOffline.
      case 8: {
        // viewModel
        MusicPlayerViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.toggleFavorite();
        }
        break;
      }
      // Ids outside 1 to 8 are ignored.
      default:
        break;
    }
  }

  /**
   * Applies pending changes to the views, computing only the values whose dirty bits are set and
   * then writing them under the same masks.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a change that arrives during binding
    // sets a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // repeatMode
    java.lang.Integer repeatMode = this.repeatMode;
    // viewModel
    MusicPlayerViewModel viewModel = this.viewModel;
    // repeatMode > 0 ? @color/color_primary : @android:color/white
    int repeatModeTint = 0;
    // Mask 0x24 is repeatMode (0x4) or a full invalidation (0x20). A null repeatMode unboxes to 0,
    // so, for example, null or 0 gives white and 1 gives color_primary.
    if ((dirtyFlags & 0x24L) != 0) {
      // repeatMode > 0
      boolean repeatModeGreaterThanZero = safeUnbox(repeatMode) > 0;
      if ((dirtyFlags & 0x24L) != 0) {
        dirtyFlags |= repeatModeGreaterThanZero ? 0x200L : 0x100L;
      }
      // Colors are resolved against previousButton, the view this tint is applied to further down.
      repeatModeTint = repeatModeGreaterThanZero ? getColorFromResource(this.previousButton, R.color.color_primary) : getColorFromResource(this.previousButton, android.R.color.white);
    }
    // viewModel.currentTrack.getValue()
    Track track = null;
    // track.getEntityId() != null
    boolean trackIdNotNull = false;
    // track.isAvailableOffline() ? R.drawable.ic_heart_filled_white_24dp : R.drawable.ic_heart_white_24dp
    Drawable favoriteDrawable = null;
    // track.isAvailableOffline() ? @color/color_primary : @android:color/white
    int favoriteTint = 0;
    // viewModel.dominantColor.getValue()
    int dominantColor = 0;
    // track.getArtist().getName()
    String artistName = null;
    // track.getTitle()
    String trackTitle = null;
    // track.getDuration()
    int trackDuration = 0;
    // 0x33 covers any change that can affect the track or dominant-color values: bits 0x1, 0x2,
    // 0x10 and 0x20.
    if ((dirtyFlags & 0x33L) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        // viewModel.currentTrack
        LiveData<Track> viewModelCurrentTrack = null;
        if (viewModel != null) {
          viewModelCurrentTrack = viewModel.currentTrack;
        }
        // Points observer slot 0 at the view model's current LiveData, so its later updates arrive
        // through onFieldChange as bit 0x1.
        updateLiveDataRegistration(0, viewModelCurrentTrack);
        if (viewModelCurrentTrack != null) {
          track = viewModelCurrentTrack.getValue();
        }
        String trackId = null;
        Artist trackArtist = null;
        Boolean trackFavorite = null;
        Integer trackDurationValue = null;
        // With no track, every derived value keeps its default: null text, no favorite, zero
        // duration and a false id check.
        if (track != null) {
          trackId = track.getEntityId();
          trackArtist = track.getArtist();
          trackFavorite = track.isAvailableOffline();
          trackTitle = track.getTitle();
          trackDurationValue = track.getDuration();
        }
        trackIdNotNull = (trackId) != (null);
        // A null isAvailableOffline unboxes to false, giving the outline heart and white tint.
        boolean isFavorite = safeUnbox(trackFavorite);
        trackDuration = safeUnbox(trackDurationValue);
        if ((dirtyFlags & 0x31L) != 0) {
          if (isFavorite) {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x800L;
          }
          else {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x400L;
          }
        }
        if (trackArtist != null) {
          artistName = trackArtist.getName();
        }
        // Both the heart drawable and its tint are chosen from the same flag and resolved through
        // playButton, the view that shows them.
        favoriteDrawable = isFavorite ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.playButton.getContext(), R.drawable.ic_heart_filled_white_24dp) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.playButton.getContext(), R.drawable.ic_heart_white_24dp);
        favoriteTint = isFavorite ? getColorFromResource(this.playButton, R.color.color_primary) : getColorFromResource(this.playButton, android.R.color.white);
      }
      // 0x32 is the dominantColor LiveData (0x2), a new view model (0x10) or a full invalidation
      // (0x20).
      if ((dirtyFlags & 0x32L) != 0) {
        // viewModel.dominantColor
        LiveData<java.lang.Integer> viewModelDominantColor = null;
        if (viewModel != null) {
          viewModelDominantColor = viewModel.dominantColor;
        }
        updateLiveDataRegistration(1, viewModelDominantColor);
        // A missing LiveData or value unboxes to 0, which is passed on as the card color.
        dominantColor = safeUnbox(viewModelDominantColor != null ? viewModelDominantColor.getValue() : null);
      }
    }
    if ((dirtyFlags & 0x32L) != 0) {
      this.artworkCard.setDominantColor(dominantColor);
    }
    // Bit 0x20 is set only by invalidateAll, so listeners and the zero current-time text are
    // installed once per full invalidation rather than on every change.
    if ((dirtyFlags & 0x20L) != 0) {
      this.previousButton.setOnClickListener(this.favoriteClickListener);
      this.playButton.setOnClickListener(this.repeatClickListener);
      this.nextButton.setOnClickListener(this.shareClickListener);
      this.menuButton.setOnClickListener(this.shuffleClickListener);
      this.animation.setOnClickListener(this.skipPreviousClickListener);
      this.likeButton.setOnClickListener(this.skipNextClickListener);
      this.artwork.setOnClickListener(this.playPauseClickListener);
      BindingExtensions.setFormattedTime(this.currentTimeText, 0);
      this.artistText.setOnClickListener(this.queueClickListener);
    }
    // setImageTintList exists only from API level 21, so older devices keep the default tint.
    if ((dirtyFlags & 0x24L) != 0 && getBuildSdkInt() >= 21) {
      this.previousButton.setImageTintList(ColorStateList.valueOf(repeatModeTint));
    }
    // 0x31 is the currentTrack LiveData (0x1), a new view model (0x10) or a full invalidation
    // (0x20).
    if ((dirtyFlags & 0x31L) != 0) {
      this.playButton.setImageDrawable(favoriteDrawable);
      SimpleDraweeView coverView = this.coverImage;
      // When the track is null, the cover view keeps whatever image it last showed.
      if (track != null) {
        // prefer the locally stored image when the track has a local path
        if (BindingExtensions.isNotNullOrEmpty(track.path)) {
          // For example, a track with a non-empty path loads coverPath, while one with a null or
          // empty path loads getImageUrl.
          coverView.setImageURI(track.coverPath);
        }
        else {
          coverView.setImageURI(track.getImageUrl());
        }
      }
      // Artwork visibility follows whether the current track has an entity id, so a track without
      // one gets the same false value as no track.
      BindingExtensions.setArtworkVisibility(this.motionLayout, trackIdNotNull);
      BindingExtensions.setFormattedTime(this.totalTimeText, trackDuration);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistText, artistName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, trackTitle);
      if (getBuildSdkInt() >= 21) {
        this.playButton.setImageTintList(ColorStateList.valueOf(favoriteTint));
      }
    }
  }

  /**
   * True while any dirty bit is waiting for executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ors, replacing any pending bits with 0x20, which lies inside every
          // mask that executeBindings tests.
          dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for currentTrack, 1 for
    // dominantColor.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCurrentTrack((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelDominantColor((LiveData<?>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCurrentTrack(androidx.lifecycle.MutableLiveData ViewModelCurrentTrack, int fieldId) {
    // Only a whole-object change (BR._all) marks the track bindings dirty; returning true makes
    // ViewDataBinding schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Follows the same pattern as onChangeViewModelCurrentTrack, setting bit 0x2 for the
   * dominant-color bindings.
   */
  private boolean onChangeViewModelDominantColor(LiveData<?> ViewModelDominantColor, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Returns false for ids this layout does not declare, so the caller knows the variable was not
   * applied.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 8 goes through setRepeatMode, so it shares that setter's dirty bit and notification.
    if (8 == variableId) {
      setRepeatMode((java.lang.Integer) variable);
    }
    else if (4 == variableId) {
      // isPlaying is not used by this layout
      java.lang.Boolean isPlaying = (java.lang.Boolean) variable;
    }
    else if (31 == variableId) {
      // The view model is assigned directly here; bit 0x10 recomputes both LiveData-driven blocks,
      // so their observers move to the new view model's LiveData.
      this.viewModel = (MusicPlayerViewModel) variable;
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(31);
      requestRebind();
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Bit 0x4 limits the rebind to the repeat tint of previousButton.
   */
  @Override
  public void setRepeatMode(java.lang.Integer RepeatMode) {
    this.repeatMode = RepeatMode;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }

  @Override
  public void setIsPlaying(java.lang.Boolean IsPlaying) {
  }
}
