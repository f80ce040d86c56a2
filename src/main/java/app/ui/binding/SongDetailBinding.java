/*
 * Binds a collection detail header. Each setter stores a variable, sets its dirty bit, announces
 * the property and asks for a rebind. executeBindings later reads the variables and pushes text,
 * images, tints, visibility and transition names to the header views. Dirty bits are 1 for title,
 * 2 for shuffling, 4 for expanded, 8 for playlist, 16 for artist and 32 for a full refresh. Five
 * views get IndexedClickListener instances during a full refresh, and onItemClick forwards each
 * listener's index to a BindingCallbacks method on the current playlist.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.R;
import com.evderen.muzikna.helpers.customview.CollapsibleToolbar;
import com.evderen.muzikna.helpers.customview.RichMaterialButton;

import java.util.List;

import app.api.BindingCallbacks;
import app.onesignal.util.AppUtils;
import app.model.Track;
import app.model.base.MediaCollection;
import app.ui.actions.ArtworkLoadListener;
import app.ui.listeners.IndexedClickListener;

public class SongDetailBinding extends CollapsingHeaderBinding implements IndexedClickListener.ItemClickCallback {
    /**
     * Extra view-id-to-slot entry handed to mapBindings: the guideline is found by its id and
     * lands in slot 11 of the twelve-element view array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Click listeners are created once in the constructor, each carrying the index that
     * onItemClick switches on: play 1, like 2, start 3, stop 4, skip 5.
     */
    public final View.OnClickListener mLikeCallback;
    public final View.OnClickListener mPlayCallback;
    public final View.OnClickListener mSkipCallback;
    public final View.OnClickListener mStartCallback;
    public final View.OnClickListener mStopCallback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 32, the
     * full-refresh bit, so the first executeBindings applies everything.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.collapsed_guideline, 11);
    }

    /**
     * mapBindings walks the inflated view tree and returns twelve views indexed by slot, which the
     * private constructor unpacks.
     */
    public SongDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private SongDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The casts follow the slot numbers mapBindings assigned; slot 0 is cast to
        // CollapsibleToolbar and slot 11 is the guideline found by id.
        super(bindingComponent, view, 0, (AppCompatImageView) objArr[8], (ImageView) objArr[10], (ImageView) objArr[2], (RichMaterialButton) objArr[9], (Guideline) objArr[11], (CollapsibleToolbar) objArr[0], (SimpleDraweeView) objArr[3], (SimpleDraweeView) objArr[1], (TextView) objArr[4], (TextView) objArr[7], (TextView) objArr[5], (TextView) objArr[6]);
        // Clearing the tags removes the layout's binding markers from the views once mapping has
        // used them.
        this.backButton.setTag(null);
        this.shareButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.playButton.setTag(null);
        this.toolbar.setTag(null);
        this.coverImage.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.durationText.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) returns it.
        view.setTag(R.id.dataBinding, this);
        // The index passed here is what onItemClick receives; which view gets which listener is
        // decided in executeBindings.
        this.mStartCallback = new IndexedClickListener(this, 3);
        this.mStopCallback = new IndexedClickListener(this, 4);
        this.mPlayCallback = new IndexedClickListener(this, 1);
        this.mSkipCallback = new IndexedClickListener(this, 5);
        this.mLikeCallback = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Every setter keeps the same order: store the value, set its dirty bit under the lock, notify
     * with the property id that setVariable also uses, then schedule executeBindings. Expanded
     * uses bit 4 and id 24 and drives only the favorite button's visibility.
     */
    @Override
    public void setExpanded(Boolean aBoolean) {
        this.isExpanded = aBoolean;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    /**
     * Bit 16 with property id 27 feeds all work under mask 48: texts, images, tints and
     * visibility, plus the transition names together with the title.
     */
    @Override
    public void setArtist(MediaCollection mediaCollection) {
        this.artist = mediaCollection;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    /**
     * Reads playlist at click time, so a playlist set after binding takes effect without any
     * rebind; a null playlist or an unknown index makes the click a no-op.
     */
    @Override
    public final void onItemClick(int i, View view) {
        switch (i) {
            case 1:
                BindingCallbacks bindingCallbacks = this.playlist;
                if (bindingCallbacks != null) {
                    bindingCallbacks.onStart3();
                    return;
                }
                return;
            case 2:
                BindingCallbacks bindingCallbacks2 = this.playlist;
                if (bindingCallbacks2 != null) {
                    // The first call's result is discarded; onBind gets the header's own binding (the
                    // clicked view is no binding root, so getBinding would give null).
                    androidx.databinding.DataBindingUtil.getBinding(view);
                    bindingCallbacks2.onBind(androidx.databinding.DataBindingUtil.findBinding(view));
                    return;
                }
                return;
            case 3:
                BindingCallbacks bindingCallbacks3 = this.playlist;
                if (bindingCallbacks3 != null) {
                    bindingCallbacks3.onReady();
                    return;
                }
                return;
            case 4:
                BindingCallbacks bindingCallbacks4 = this.playlist;
                if (bindingCallbacks4 != null) {
                    bindingCallbacks4.onStop3();
                    return;
                }
                return;
            case 5:
                BindingCallbacks bindingCallbacks5 = this.playlist;
                if (bindingCallbacks5 != null) {
                    bindingCallbacks5.onRelease();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so a setter called while this runs
     * schedules a fresh pass instead of being lost. Masks: 49 = title, artist or full; 48 = artist
     * or full; 34 = shuffling or full; 36 = expanded or full. Bits of 64 and up are set only on
     * the local copy j to record which branch a boolean took, and later blocks test them.
     */
    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String titleValue = this.title;
        Boolean shuffling = this.isShuffling;
        Boolean expanded = this.isExpanded;
        MediaCollection mediaCollection = this.artist;
        boolean backButtonVisible = false;
        String collectionTitle;
        String localizedTitle;
        List<Track> tracks;
        String description;
        boolean hasTracks;
        int shareTint;
        Drawable heartDrawable;
        String id;
        boolean descriptionVisible;
        boolean isNumericId;
        String imageUrl;
        Boolean isPublic;
        String titleTransitionName;
        String artTransitionName;
        // With only the title dirty (bit 1), only the id and transition names are recomputed; the
        // collection values fall back to defaults that are never applied, since applying them
        // needs mask 48.
        if ((49 & j) != 0) {
            if ((j & 48) != 0) {
                Boolean availableOffline;
                if (mediaCollection != null) {
                    collectionTitle = mediaCollection.getTitle();
                    availableOffline = mediaCollection.isAvailableOffline();
                    localizedTitle = mediaCollection.getLocalizedTitle(this.getRoot().getContext());
                    description = mediaCollection.getDescription();
                    tracks = mediaCollection.getTracks();
                    imageUrl = mediaCollection.getImageUrl();
                    isPublic = mediaCollection.isPublic();
                } else {
                    description = null;
                    localizedTitle = null;
                    collectionTitle = null;
                    availableOffline = null;
                    tracks = null;
                    imageUrl = null;
                    isPublic = null;
                }
                // safeUnbox turns a null offline flag into false, so an unknown state gets the
                // outline heart and a white tint.
                boolean offline = ViewDataBinding.safeUnbox(availableOffline);
                hasTracks = tracks != null;
                // Records branches in j: 2048 and 2097152 when offline, 1024 and 1048576
                // otherwise, and 512 when the track list exists, 256 when it is null.
                if ((j & 48) != 0) {
                    if (offline) {
                        j |= 2048 | 2097152;
                    } else {
                        j |= 1024 | 1048576;
                    }
                }
                if ((j & 48) != 0) {
                    if (hasTracks) {
                        j |= 512;
                    } else {
                        j |= 256;
                    }
                }
                // A null description is not treated as empty, so descriptionVisible stays true for
                // null and is false only for exactly ""; whitespace-only text still counts as
                // visible.
                boolean emptyDescription = description != null ? description.equals("") : false;
                // The share tint and the heart icon both follow the offline flag: color_primary
                // with the filled heart when offline, white with the outline heart otherwise.
                shareTint = ViewDataBinding.getColorFromResource(this.shareButton, offline ? R.color.color_primary : android.R.color.white);
                heartDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.shareButton.getContext(), offline ? R.drawable.ic_heart_filled_white_24dp : R.drawable.ic_heart_white_24dp);
                descriptionVisible = !emptyDescription;
            } else {
                shareTint = 0;
                heartDrawable = null;
                description = null;
                localizedTitle = null;
                collectionTitle = null;
                descriptionVisible = false;
                tracks = null;
                imageUrl = null;
                isPublic = null;
                hasTracks = false;
            }
            if (mediaCollection != null) {
                id = mediaCollection.getEntityId();
            } else {
                id = null;
            }
            // String concatenation turns a null title or id into the text "null"; for title "Hits"
            // and id "42" the key is "Hits42", which is formatted into both transition-name
            // resources.
            String transitionKey = titleValue + id;
            artTransitionName = this.coverImage.getResources().getString(R.string.transition_art, transitionKey);
            titleTransitionName = this.countText.getResources().getString(R.string.transition_title, transitionKey);
            if ((j & 48) != 0) {
                // The id counts as numeric when it holds only digits, with an optional leading minus sign.
                isNumericId = false;
                // Null or empty ids stay non-numeric. "-12" passes, "-" alone fails, and "1-2"
                // fails because a minus is accepted only at index 0. Character.digit also accepts
                // non-ASCII decimal digits.
                if (id != null && !id.isEmpty()) {
                    isNumericId = true;
                    for (int index = 0; index < id.length(); index++) {
                        if (index == 0 && id.charAt(index) == '-') {
                            if (id.length() == 1) {
                                isNumericId = false;
                                break;
                            }
                        } else if (Character.digit(id.charAt(index), 10) < 0) {
                            isNumericId = false;
                            break;
                        }
                    }
                }
                if ((j & 48) != 0) {
                    // Bit 32768 gates the Integer.parseInt calls below, so parsing runs only on
                    // ids that passed this check.
                    j |= isNumericId ? 32768 : 16384;
                }
            } else {
                isNumericId = false;
            }
        } else {
            shareTint = 0;
            artTransitionName = null;
            heartDrawable = null;
            id = null;
            description = null;
            localizedTitle = null;
            collectionTitle = null;
            isNumericId = false;
            tracks = null;
            titleTransitionName = null;
            hasTracks = false;
            imageUrl = null;
            isPublic = null;
            descriptionVisible = false;
        }
        int backTint;
        // Shuffling on tints the back button color_primary; off or null tints it white.
        if ((j & 34) != 0) {
            boolean shufflingOn = ViewDataBinding.safeUnbox(shuffling);
            if ((j & 34) != 0) {
                j |= shufflingOn ? 8192 : 4096;
            }
            if (shufflingOn) {
                backTint = ViewDataBinding.getColorFromResource(this.backButton, R.color.color_primary);
            } else {
                backTint = ViewDataBinding.getColorFromResource(this.backButton, android.R.color.white);
            }
        } else {
            backTint = 0;
        }
        boolean idNotBelowMinusOne;
        // Checks the parsed id against -1: "-1" and "7" pass, "-5" fails.
        if ((32768 & j) != 0) {
            int parsedId = Integer.parseInt(id);
            idNotBelowMinusOne = Integer.parseInt("-1") <= parsedId;
        } else {
            idNotBelowMinusOne = false;
        }
        int trackCount;
        boolean tracksNotEmpty;
        // Bit 512 means the track list was non-null, so the count is read only then; otherwise the
        // count is 0 and tracksNotEmpty is false.
        if ((j & 512) != 0) {
            if (tracks != null) {
                trackCount = tracks.size();
            } else {
                trackCount = 0;
            }
            tracksNotEmpty = trackCount > 0;
        } else {
            trackCount = 0;
            tracksNotEmpty = false;
        }
        boolean playButtonVisible;
        // The play button shows only when the track list exists and has at least one track: 3
        // tracks make it visible, an empty or null list hides it. Bits 524288/262144 and 128/64
        // record the outcomes.
        if ((j & 48) != 0) {
            playButtonVisible = hasTracks ? tracksNotEmpty : false;
            if (!isNumericId) {
                idNotBelowMinusOne = false;
            }
            if ((j & 48) != 0) {
                j |= playButtonVisible ? 524288 : 262144;
            }
            if ((j & 48) != 0) {
                j |= idNotBelowMinusOne ? 128 : 64;
            }
        } else {
            idNotBelowMinusOne = false;
            playButtonVisible = false;
        }
        // hasTracks is reused here to mean that tracks exist and the id is numeric and at least
        // -1; bit 131072 records that combined result.
        if ((j & 48) != 0) {
            if (!idNotBelowMinusOne) {
                hasTracks = false;
            }
            if ((j & 48) != 0) {
                j |= hasTracks ? 131072 : 65536;
            }
        } else {
            hasTracks = false;
        }
        // The share (heart) button shows only when the play button shows and the id parses to 0 or
        // more, so id "-1" hides share while still allowing the back button. The short-circuit
        // keeps parseInt away from non-numeric ids.
        boolean shareVisible = (j & 524288) != 0 && isNumericId && Integer.parseInt(id) >= 0;
        if ((j & 48) == 0 || !playButtonVisible) {
            shareVisible = false;
        }
        // Recounts the list for the combined case, so backButtonVisible ends up as: non-empty
        // tracks and a numeric id of at least -1.
        if ((131072 & j) != 0) {
            tracksNotEmpty = (tracks != null ? tracks.size() : trackCount) > 0;
        }
        if ((j & 48) != 0 && hasTracks) {
            backButtonVisible = tracksNotEmpty;
        }
        // Listeners are wired only on a full refresh, which the constructor triggers. The back,
        // share, favorite and play buttons and the description text get indices 3, 5, 1, 4 and 2.
        // Back therefore calls onReady, share onRelease, favorite onStart3, play onStop3, and a
        // tap on the description onBind.
        if ((j & 32) != 0) {
            this.backButton.setOnClickListener(this.mStartCallback);
            this.shareButton.setOnClickListener(this.mSkipCallback);
            this.favoriteButton.setOnClickListener(this.mPlayCallback);
            this.playButton.setOnClickListener(this.mStopCallback);
            this.durationText.setOnClickListener(this.mLikeCallback);
        }
        // Tint lists and transition names are applied only when getBuildSdkInt() is at least 21.
        if ((j & 34) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.backButton.setImageTintList(ColorStateList.valueOf(backTint));
        }
        // Views bound in this block keep their previous values when only the title, shuffling or
        // expanded state changes.
        if ((j & 48) != 0) {
            AppUtils.setVisibleOrNot(this.backButton, backButtonVisible);
            this.shareButton.setImageDrawable(heartDrawable);
            AppUtils.setVisibleOrGone(this.shareButton, shareVisible);
            AppUtils.setVisibleOrGone(this.playButton, playButtonVisible);
            AppUtils.setImageUri(this.coverImage, imageUrl);
            // Loads the avatar through the image pipeline.
            SimpleDraweeView view = this.avatarImage;
            // Throws if the avatar view is null, before any image request is built.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            com.facebook.imagepipeline.request.ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequest.fromUri(imageUrl);
            com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);
            ArtworkLoadListener artworkLoadListener = new ArtworkLoadListener(view);
            java.util.concurrent.Executor executor = com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance();
            // The decoded image goes to ArtworkLoadListener on the UI thread, running immediately
            // when already there; the same imageUrl drives both the cover and the avatar.
            dataSource.subscribe(artworkLoadListener, executor);
            // The title text's visibility follows the collection's public flag, which is null when
            // no collection is set.
            AppUtils.setVisibleOrGone(this.titleText, isPublic);
            // Texts map by the code, not by the view names: subtitleText gets the localized title,
            // countText the raw title and durationText the description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, localizedTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, collectionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, description);
            AppUtils.setVisibleOrNot(this.durationText, descriptionVisible);
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.shareButton.setImageTintList(ColorStateList.valueOf(shareTint));
            }
        }
        // The favorite button's visibility follows only the expanded flag (bits 4 or 32).
        if ((j & 36) != 0) {
            AppUtils.setVisibleOrNot(this.favoriteButton, expanded);
        }
        // Transition names use mask 49 because they depend on both the title and the collection
        // id.
        if ((j & 49) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.coverImage.setTransitionName(artTransitionName);
            this.countText.setTransitionName(titleTransitionName);
        }
    }

    /**
     * True while any dirty bit, including playlist bit 8, is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the bits with 32 rather than adding to them; 32 is part of every mask
     * executeBindings tests, so this forces a complete rebind, including listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * No observed fields are registered, so this always reports that nothing changed.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int j) {
        return false;
    }

    /**
     * Sets bit 8; the new callbacks take effect because onItemClick reads playlist on each click,
     * not through any view update.
     */
    @Override
    public void setPlaylist(BindingCallbacks bindingCallback) {
        this.playlist = bindingCallback;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Bit 2 with property id 8; only the back button's tint depends on it.
     */
    @Override
    public void setShuffling(Boolean aBoolean) {
        this.isShuffling = aBoolean;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    /**
     * Bit 1 with property id 15; the title feeds only the transition key, so this reruns the
     * mask-49 work without touching texts.
     */
    @Override
    public void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    /**
     * Dispatches by property id: 15 title, 8 shuffling, 24 expanded, 1 playlist, 27 artist. Any
     * other id returns false, and a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        if (15 == i) {
            setTitle((String) obj);
        } else if (8 == i) {
            setShuffling((Boolean) obj);
        } else if (24 == i) {
            setExpanded((Boolean) obj);
        } else if (1 == i) {
            setPlaylist((BindingCallbacks) obj);
        } else if (27 != i) {
            z = false;
        } else {
            setArtist((MediaCollection) obj);
        }
        return z;
    }
}
