/*
 * Keeps the artist screen's views in step with an ArtistViewModel and turns taps into view-model
 * and repository calls. setViewModel() and the two observed LiveData values, actionEvents and
 * artistResponse, set dirty bits under the object lock. executeBindings() takes and clears those
 * bits, derives display values from the current Artist and its ResourceStatus, and writes only the
 * views whose inputs are covered by the bits it took. The click listeners are attached on a full
 * rebind and call back into onItemClick(), which reads the same viewModel field at tap time. The
 * constructor ends with invalidateAll() so that the first pass binds every view and attaches the
 * listeners.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.evderen.muzikna.R;
import com.evderen.muzikna.ui.artist.ArtistFragment;

import java.util.List;

import app.onesignal.util.AppUtils;
import app.cache.MusicRepository;
import app.cache.auth.MusicApiClient;
import app.artist.sections.ArtistView;
import app.artist.sections.ArtistViewModel;
import app.artist.sections.ErrorConsumer;
import app.artist.sections.ResponseConsumer;
import app.model.Album;
import app.model.Artist;
import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.Track;
import app.model.base.MediaEntity;
import app.ui.listeners.IndexedClickListener;
import unnamed.ErrorLogConsumer;
import unnamed.LiveDataConsumer;

/**
 * Binds the artist screen. Three IndexedClickListener instances route view clicks into onItemClick
 * by index. Dirty bits: 0x1 actionEvents, 0x2 artistResponse, 0x10 viewModel, 0x20 full rebind.
 * Higher bits are derived inside executeBindings() only.
 */
public class ArtistBinding extends ArtistFragmentBinding implements IndexedClickListener.ItemClickCallback {
    /**
     * Maps the motion container and the gradient image to slots 11 and 12 of the 13-slot array
     * that mapBindings fills. The constructor casts the other slots, 0 to 10, to their view types.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback7;
    /**
     * Pending-update bits. Apart from the constructor's first -1, each read and write of this
     * field is inside synchronized (this): in executeBindings(), hasPendingBindings(),
     * invalidateAll(), onFieldChange() and setViewModel().
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.motion_container, 11);
        sViewsWithIds.put(R.id.image_artist_gradient, 12);
    }

    public ArtistBinding(final androidx.databinding.DataBindingComponent component, final View root) {
        // mapBindings collects the 13 bound views into one array, indexed by slot. The private
        // constructor below casts each slot to its field's type.
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, sViewsWithIds));
    }

    private ArtistBinding(final androidx.databinding.DataBindingComponent component, final View root, final Object[] bindings) {
        // The 2 matches the two local field ids, 0 and 1, handled in onFieldChange().
        super(component, root, 2, (ImageView) bindings[8], (ImageView) bindings[7], (MaterialButton) bindings[2],
                (SimpleDraweeView) bindings[1], (ImageView) bindings[12], (MotionLayout) bindings[11],
                (NestedScrollView) bindings[0], (RecyclerView) bindings[9], (TextView) bindings[6],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5],
                (FragmentContainerView) bindings[10]);
        // Every bit is set first. invalidateAll() at the end of the constructor narrows this to 0x20, which
        // still rebinds everything.
        this.mDirtyFlags = -1L;
        // Clears the layout tags that mapBindings used to locate each bound view.
        this.backImage.setTag(null);
        this.coverImage.setTag(null);
        this.followButton.setTag(null);
        this.artistImage.setTag(null);
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        this.nameText.setTag(null);
        this.followersText.setTag(null);
        this.genresText.setTag(null);
        this.bioText.setTag(null);
        this.fragmentContainer.setTag(null);
        // Lets the data binding library find this binding again from its root view.
        root.setTag(R.id.dataBinding, this);
        // These indices must match the cases in onItemClick. As wired in executeBindings(), 1 goes on
        // followButton, 2 on coverImage and 3 on backImage.
        this.mCallback6 = new IndexedClickListener(this, 1);
        this.mCallback4 = new IndexedClickListener(this, 2);
        this.mCallback7 = new IndexedClickListener(this, 3);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(final int index, final View view) {
        // Indices other than 1, 2 and 3 do nothing. Each case reads the viewModel field at the
        // moment of the tap and does nothing while that field is null.
        switch (index) {
            default: {
                break;
            }
            case 3: {
                final ArtistViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ((ArtistView) viewModel.getNavigator()).refreshArtist();
                }
                break;
            }
            case 2: {
                final ArtistViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Reads the response as it is at tap time. A null value or null data sends no
                    // request.
                    final BaseResource baseResource = viewModel.artistResponse.getValue();
                    if (baseResource != null) {
                        final Object data = baseResource.data;
                        // A null isFavorite means the favourite state is unknown. No request is
                        // sent then, which matches executeBindings() hiding the heart.
                        if (data != null && ((Artist) data).isAvailableOffline() != null) {
                            // Add the artist to favourites when it is not one yet, remove it otherwise
                            if (!((Artist) baseResource.data).isAvailableOffline()) {
                                // This is the four-argument Flowable subscribe: a value handler,
                                // an error handler, a no-op completion action, and RequestMax,
                                // which requests an unbounded number of items. The 0 passed here
                                // and the 1 in the remove branch go to both consumers and are the
                                // only difference between the add and remove subscriptions.
                                MusicRepository.instance.addFavorite((MediaEntity) baseResource.data)
                                        .subscribe(new LiveDataConsumer<>(0, baseResource, viewModel),
                                                new ErrorLogConsumer<>(0, baseResource),
                                                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE);
                            } else {
                                MusicRepository.instance.removeFavorite((MediaEntity) baseResource.data)
                                        .subscribe(new LiveDataConsumer<>(1, baseResource, viewModel),
                                                new ErrorLogConsumer<>(1, baseResource),
                                                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE);
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                final ArtistViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The id stays null when no response or no artist is loaded, and getAlbum() is
                    // still called with that null id.
                    final MusicApiClient instance = MusicApiClient.instance;
                    final BaseResource baseResource = viewModel.artistResponse.getValue();
                    final Artist artist;
                    String id;
                    if (baseResource != null && (artist = (Artist) baseResource.data) != null) {
                        id = artist.getEntityId();
                    } else {
                        id = null;
                    }
                    instance.getAlbum(id).subscribe(new ResponseConsumer<>(viewModel), new ErrorConsumer<>(viewModel),
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                }
                break;
            }
        }
    }

    /**
     * Copies and clears the dirty bits under the lock, then applies views outside it. Bits that
     * onFieldChange() or a setter sets during the pass survive for the next call.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The field is read once, so the whole pass works from one view model. If setViewModel()
        // runs during the pass, its 0x10 bit survives and triggers another pass.
        final ArtistViewModel viewModel = this.viewModel;
        int heartTint;
        boolean showList;
        int fansCount;
        String name;
        boolean hasAlbums;
        kotlin.jvm.functions.Function0 retryAction;
        int favoriteVisibility;
        boolean notSuccess;
        boolean hasFans;
        String pictureUrl;
        int albumsCount;
        Drawable heartDrawable;
        ResourceStatus resourceStatus;
        String transitionArt;
        LiveData artistResponse;
        String transitionTitle;
        BaseResource baseResource;
        Artist artist;
        if ((dirtyFlags & 0x33L) != 0L) {
            // actionEvents is re-read on its own change, on a new view model or on a full rebind
            // (0x31). A change to artistResponse alone leaves retryAction null here, and the final
            // 0x31 test then skips the retry setter, so that null is never applied.
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData actionEvents;
                if (viewModel != null) {
                    actionEvents = viewModel.actionEvents;
                } else {
                    actionEvents = null;
                }
                // Index 0 here is the localFieldId that onFieldChange() maps to bit 0x1. Index 1 below maps to
                // 0x2.
                this.updateLiveDataRegistration(0, actionEvents);
                if (actionEvents != null) {
                    retryAction = (kotlin.jvm.functions.Function0) actionEvents.getValue();
                } else {
                    retryAction = null;
                }
            } else {
                retryAction = null;
            }
            // 0x32 covers an artistResponse change, a new view model or a full rebind. Example: if
            // only actionEvents changed (0x1), this gives 0, every response-derived value takes
            // its default, and the 0x32 view block below is skipped.
            final long responseFlags = dirtyFlags & 0x32L;
            if (responseFlags != 0L) {
                if (viewModel != null) {
                    artistResponse = viewModel.artistResponse;
                } else {
                    artistResponse = null;
                }
                // Registration follows the current view model. A new model's LiveData replaces the
                // old one under id 1, and a null model leaves nothing registered under that id.
                this.updateLiveDataRegistration(1, artistResponse);
                if (artistResponse != null) {
                    baseResource = (BaseResource) artistResponse.getValue();
                } else {
                    baseResource = null;
                }
                if (baseResource != null) {
                    artist = (Artist) baseResource.data;
                    resourceStatus = baseResource.status;
                } else {
                    artist = null;
                    resourceStatus = null;
                }
                Boolean favorite;
                Integer numberOfAlbums;
                String id;
                Integer numberOfFans;
                if (artist != null) {
                    favorite = artist.isAvailableOffline();
                    name = artist.getName();
                    pictureUrl = artist.getPictureMedium();
                    numberOfAlbums = artist.getNumberOfAlbums();
                    id = artist.getEntityId();
                    numberOfFans = artist.getNumberOfFans();
                } else {
                    favorite = null;
                    name = null;
                    pictureUrl = null;
                    numberOfAlbums = null;
                    id = null;
                    numberOfFans = null;
                }
                // A null status, meaning no response yet, is neither ERROR nor SUCCESS. The list
                // therefore stays visible and notSuccess is true.
                showList = resourceStatus != ResourceStatus.ERROR;
                notSuccess = resourceStatus != ResourceStatus.SUCCESS;
                // 0x200 marks the not-successful case that the track check below needs, and 0x100
                // marks success.
                if (responseFlags != 0L) {
                    if (notSuccess) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // safeUnbox maps null to false and to 0. An unknown favourite state therefore
                // draws the outline heart, and missing counts become 0, while hasAlbums and
                // hasFans hide the views that show those counts.
                final boolean isFavorite = ViewDataBinding.safeUnbox(favorite);
                final boolean favoriteUnknown = favorite == null;
                hasAlbums = numberOfAlbums != null;
                albumsCount = ViewDataBinding.safeUnbox(numberOfAlbums);
                // The transition names embed the artist id, so each artist's image and title get
                // names of their own.
                transitionArt = this.artistImage.getResources().getString(R.string.transition_art, id);
                transitionTitle = this.genresText.getResources().getString(R.string.transition_title, id);
                fansCount = ViewDataBinding.safeUnbox(numberOfFans);
                hasFans = numberOfFans != null;
                // These bits record which branch was taken. Among the bits above 0x20, the rest of
                // the pass tests only 0x40 and 0x200.
                if ((dirtyFlags & 0x32L) != 0L) {
                    if (isFavorite) {
                        dirtyFlags = dirtyFlags | 0x2000L | 32768L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 16384L;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0L) {
                    dirtyFlags |= favoriteUnknown ? 2048L : 1024L;
                }
                // Example: a favourite of true gives the filled heart tinted color_primary, and
                // false gives the outline heart tinted white.
                heartTint = isFavorite
                        ? ViewDataBinding.getColorFromResource(this.coverImage, R.color.color_primary)
                        : ViewDataBinding.getColorFromResource(this.coverImage, android.R.color.white);
                final Context context;
                final int heartIcon;
                if (isFavorite) {
                    context = this.coverImage.getContext();
                    heartIcon = R.drawable.ic_heart_filled_white_24dp;
                } else {
                    context = this.coverImage.getContext();
                    heartIcon = R.drawable.ic_heart_white_24dp;
                }
                heartDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, heartIcon);
                // 8 is View.GONE and 0 is View.VISIBLE. The heart is hidden whenever the favourite
                // flag is null, which includes the case where no artist is loaded.
                favoriteVisibility = favoriteUnknown ? 8 : 0;
            } else {
                // When the response bits are not set, these defaults are held only locally and are
                // never written, because the 0x32 view block is skipped as well.
                favoriteVisibility = 0;
                transitionArt = null;
                transitionTitle = null;
                resourceStatus = null;
                albumsCount = 0;
                heartDrawable = null;
                name = null;
                pictureUrl = null;
                fansCount = 0;
                hasFans = false;
                showList = false;
                notSuccess = false;
                heartTint = 0;
                artist = null;
                artistResponse = null;
                baseResource = null;
                hasAlbums = false;
            }
        } else {
            favoriteVisibility = 0;
            transitionArt = null;
            transitionTitle = null;
            resourceStatus = null;
            albumsCount = 0;
            heartDrawable = null;
            name = null;
            pictureUrl = null;
            fansCount = 0;
            hasFans = false;
            showList = false;
            notSuccess = false;
            heartTint = 0;
            artist = null;
            artistResponse = null;
            baseResource = null;
            retryAction = null;
            hasAlbums = false;
        }
        // While the artist is not loaded successfully, the empty state depends on its track list
        final long tracksFlags = dirtyFlags & 0x200L;
        List<Track> list;
        boolean noTracks;
        // Runs only when the response was re-read in this pass and its status was not SUCCESS.
        // With a null view model the null values from the block above are kept; otherwise they are
        // read again from the same LiveData.
        if (tracksFlags != 0L) {
            if (viewModel != null) {
                artistResponse = viewModel.artistResponse;
            }
            this.updateLiveDataRegistration(1, artistResponse);
            if (artistResponse != null) {
                baseResource = (BaseResource) artistResponse.getValue();
            }
            if (baseResource != null) {
                artist = (Artist) baseResource.data;
            }
            if (artist != null) {
                list = artist.getTracks();
            } else {
                list = null;
            }
            // A null list sets 0x80. Any non-null list, even an empty one, sets 0x40, so its size
            // is checked next.
            noTracks = list == null;
            if (tracksFlags != 0L) {
                if (noTracks) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            noTracks = false;
            list = null;
        }
        // Example: with status LOADING and an empty track list, 0x200 and 0x40 are set and the
        // size is 0, so tracksEmpty is true. With a null list 0x40 is clear, and the noTracks
        // branch below sets tracksEmpty to true instead.
        boolean tracksEmpty = (dirtyFlags & 0x40L) != 0L && (list != null ? list.size() : 0) <= 0;
        // Without 0x200, because the status was SUCCESS or the response was not re-read,
        // tracksEmpty ends up false.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (noTracks) {
                tracksEmpty = true;
            }
        } else {
            tracksEmpty = false;
        }
        final long bindFlags = dirtyFlags & 0x32L;
        // The empty state is shown only when the response was bound in this pass and was not
        // SUCCESS. For SUCCESS it is false even when there are no tracks.
        final boolean showEmpty = bindFlags != 0L && notSuccess ? tracksEmpty : false;
        // Listeners are attached only on a full rebind from invalidateAll(), never on data changes.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.backImage.setOnClickListener(this.mCallback7);
            this.coverImage.setOnClickListener(this.mCallback4);
            this.followButton.setOnClickListener(this.mCallback6);
        }
        // All response-derived views are written together, including the defaults for a null
        // artist: null name text, hidden count views and a hidden heart.
        if (bindFlags != 0L) {
            this.coverImage.setImageDrawable(heartDrawable);
            this.coverImage.setVisibility(favoriteVisibility);
            AppUtils.setImageUri(this.artistImage, pictureUrl);
            AppUtils.setVisibleOrGone(this.recyclerView, showList);
            AppUtils.setVisibleOrGone(this.nameText, hasFans);
            AppUtils.setQuantityStringCompat(this.nameText, R.plurals.fans_count, fansCount);
            AppUtils.setVisibleOrGone(this.followersText, hasAlbums);
            AppUtils.setQuantityStringCompat(this.followersText, R.plurals.albums_count, albumsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genresText, name);
            AppUtils.setVisibleOrGone(this.bioText, hasFans);
            AppUtils.setViewStatusIsEmpty(this.fragmentContainer, showEmpty);
            AppUtils.setViewStatus(this.fragmentContainer, resourceStatus);
            // setImageTintList and setTransitionName need API 21. On older builds the heart keeps
            // its drawable's own colour and no transition names are set.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.coverImage.setImageTintList(ColorStateList.valueOf(heartTint));
                this.artistImage.setTransitionName(transitionArt);
                this.genresText.setTransitionName(transitionTitle);
            }
        }
        // The retry action may be null here, when there is no view model or actionEvents holds no
        // value.
        if ((dirtyFlags & 0x31L) != 0L) {
            AppUtils.setViewStatusOnRetry(this.fragmentContainer, retryAction);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits added during a pass that the next
            // executeBindings() has not yet taken.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces bits rather than adding them. Every mask executeBindings() tests includes 0x20, so any
            // pending bits are covered.
            this.mDirtyFlags = 32L;
        }
        // Schedules executeBindings() rather than running it here.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only field id 0, the id a LiveData change reports, is accepted. Returning true makes the
        // base class schedule a rebind; returning false leaves the change ignored.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                final androidx.lifecycle.MutableLiveData artistResponse = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                final androidx.lifecycle.MutableLiveData actionEvents = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Ids 14, 1 and 31 go to their setters, and any other id returns false. A value of the
        // wrong type fails at the cast.
        boolean handled = true;
        if (14 == variableId) {
            this.setArtist((Album) variable);
        }
        else if (1 == variableId) {
            this.setFragment((ArtistFragment) variable);
        }
        else if (31 == variableId) {
            this.setViewModel((ArtistViewModel) variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(final ArtistViewModel viewModel) {
        // The field is assigned before the bit is set, so a pass that takes 0x10 reads the new
        // model. 0x10 lies in both 0x31 and 0x32, so both LiveData are re-registered and every
        // data-driven view is written again.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        // 31 is the same id that setVariable() routes to this method. Observers of this binding
        // are told that the property changed.
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    @Override
    public void setFragment(final ArtistFragment fragment) {
    }

    @Override
    public void setArtist(final Album artist) {
    }
}
