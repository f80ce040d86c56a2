/*
 * Binds a playlist to a banner card: cover image, three text views, the card's content
 * description, transition names and two click handlers. setVariable records a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. Bit 1 is the playlist, 2 the display name, 4 the
 * listener and 8 a full invalidation. No view depends on bit 4, because onItemClick reads the
 * current listener when the click happens.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.R;

import app.api.ItemBindingListener;
import app.model.Playlist;
import app.ui.list.DebouncedClickListener;
import app.ui.listeners.IndexedClickListener;
import app.home.presenter.PlaylistListener;
import app.onesignal.util.AppUtils;

public class CardBannerBinding extends TrackCardBinding2 implements IndexedClickListener.ItemClickCallback {
    /**
     * Gives slot 7 of the array filled by mapBindings to the view with the gradient id; 8 slots
     * are mapped in all.
     */
    public static final SparseIntArray sViewIds;
    public final CardView cardView;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.image_banner_gradient, 7);
    }

    public CardBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    // Views are mapped once and handed to the superclass constructor.
    private CardBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[7], (ImageView) bindings[6], (SimpleDraweeView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        // -1 sets every bit until invalidateAll at the end narrows it to 8 and requests the first
        // pass.
        this.mDirtyFlags = -1;
        ((ImageView) super.rightIcon).setTag(null);
        ((SimpleDraweeView) super.coverImage).setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        ((TextView) super.titleText).setTag(null);
        ((TextView) super.subtitleText).setTag(null);
        ((TextView) super.durationText).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding and findBinding
        // return it from the view tree.
        root.setTag(R.id.dataBinding, this);
        // The two IndexedClickListener objects carry the ids that onItemClick switches on. Id 2 is
        // attached to the right icon and id 1 to the root layout.
        this.mCallback3 = new IndexedClickListener(this, 2);
        this.mCallback4 = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        switch (callbackId) {
            case 1: {
                // Id 1, root-layout click: passes the playlist, the binding found from the clicked
                // view and the display name to the listener. With no listener set, the click does
                // nothing.
                ItemBindingListener listener = this.artistViewModel;
                Playlist albumItem = this.albumItem;
                String displayName = this.displayName;
                if (listener != null) {
                    androidx.databinding.DataBindingUtil.getBinding(view);
                    listener.bind(albumItem, androidx.databinding.DataBindingUtil.findBinding(view), displayName);
                }
                break;
            }
            case 2: {
                // Id 2, right-icon click: reports the playlist as currently set, which may be
                // null.
                PlaylistListener listener = this.artistViewModel;
                Playlist albumItem = this.albumItem;
                if (listener != null) {
                    listener.onPlaylistClick(albumItem);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a variable set during this pass leaves a
        // fresh bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Playlist albumItem = this.albumItem;
        String displayName = this.displayName;
        String artTransitionName = null;
        // Mask 11 is bits 1, 2 and 8, and mask 9 is bits 1 and 8. If only the display name was
        // set, the flags are 2. Then 2 & 11 is non-zero, so the transition names are rebuilt,
        // while 2 & 9 is 0, so the image and texts are left as they are.
        long transitionFlags = dirtyFlags & 11L;
        String pictureSmall;
        String title;
        String description;
        String trackCountText;
        String titleTransitionName;
        if (transitionFlags != 0L) {
            if ((dirtyFlags & 9L) != 0L && albumItem != null) {
                pictureSmall = albumItem.getPictureSmall();
                title = albumItem.getTitle();
                description = albumItem.getDescription();
                trackCountText = albumItem.getTrackCountText(this.getRoot().getContext());
            } else {
                pictureSmall = null;
                title = null;
                description = null;
                trackCountText = null;
            }

            String entityId = null;
            if (albumItem != null) {
                entityId = albumItem.getEntityId();
            }

            // For display name "home" and entity id "42" the key is "home42". A null on either
            // side is written as "null" by string concatenation.
            String transitionKey = displayName + entityId;
            artTransitionName = ((SimpleDraweeView) super.coverImage).getResources().getString(R.string.transition_art, transitionKey);
            titleTransitionName = ((TextView) super.durationText).getResources().getString(R.string.transition_title, transitionKey);
        } else {
            titleTransitionName = null;
            pictureSmall = null;
            title = null;
            description = null;
            trackCountText = null;
        }

        // The callback objects never change, so they are attached only on a full invalidation; the
        // root gets the debounced wrapper.
        if ((dirtyFlags & 8L) != 0L) {
            ((ImageView) super.rightIcon).setOnClickListener(this.mCallback3);
            DebouncedClickListener.Companion.setSafeOnClickListener(this.rootLayout, this.mCallback4);
        }

        // setTransitionName exists only from API 21.
        if (transitionFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            ((SimpleDraweeView) super.coverImage).setTransitionName(artTransitionName);
            ((TextView) super.durationText).setTransitionName(titleTransitionName);
        }

        if ((dirtyFlags & 9L) != 0L) {
            AppUtils.setImageUri((SimpleDraweeView) super.coverImage, pictureSmall);
            // By the code, titleText shows the description, subtitleText the track count text and
            // durationText the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) super.titleText, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) super.subtitleText, trackCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) super.durationText, title);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.cardView.setContentDescription(title);
            }
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so nothing arrives here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 12, 15 and 5 are the playlist, display name and listener. Any other id returns
        // false, telling the caller this layout lacks that variable.
        if (12 == variableId) {
            this.albumItem = (Playlist) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(12);
            this.requestRebind();
        } else if (15 == variableId) {
            this.displayName = (String) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(15);
            this.requestRebind();
        } else if (5 == variableId) {
            this.artistViewModel = (PlaylistListener) variable;
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            this.notifyPropertyChanged(5);
            this.requestRebind();
        } else {
            return false;
        }

        return true;
    }
}
