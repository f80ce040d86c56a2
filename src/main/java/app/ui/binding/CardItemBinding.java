/*
 * Binds an Artist into a card: the image URL, the name, transition names built from the entity id,
 * a size taken from position, a background colour from visible, and a width and end margin picked
 * by the title string. Each setter stores its value, ORs a dirty bit (title 0x1, position 0x2,
 * trackItem 0x4, playbackState 0x8, visible 0x10) and requests a rebind; 0x20 is the full refresh
 * from invalidateAll. executeBindings takes and clears the bits under the lock, computes values
 * for each changed input, then applies only the affected view updates. Card clicks hand the artist
 * and the clicked view's binding to ArtistsAdapter.bindItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.R;

import app.ui.media.ArtistsAdapter;
import app.model.Artist;
import app.onesignal.util.AppUtils;
import common.view.binding.BindingExtensions;
import app.ui.listeners.IndexedClickListener;

public class CardItemBinding extends PlayerCardBinding implements IndexedClickListener.ItemClickCallback {

    // views
    public final ConstraintLayout root;
    // listeners
    public final View.OnClickListener clickListener;
    public long mDirtyFlags = -1;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        // No id-to-slot table is passed. Slot 0 is the root layout, and slots 1 to 3 go to the
        // parent constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[3]
            );
        this.cardView.setTag(null);
        this.artImage.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        // Here root is the constructor parameter, which hides the field, so the binding is tagged
        // on the View passed in.
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh replaces pending bits, and 0x20 is part of every mask that
                // executeBindings tests, so every view is updated.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 7, 32, 3, 1 and 23 select the five variables; any other id returns false.
        if (7 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (32 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setTrackItem((Artist) variable);
        }
        else if (1 == variableId) {
            setPlaybackState((ArtistsAdapter) variable);
        }
        else if (23 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
    @Override
    public void setPosition(java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }
    @Override
    public void setTrackItem(Artist TrackItem) {
        this.trackItem = TrackItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public void setPlaybackState(ArtistsAdapter PlaybackState) {
        this.playbackState = PlaybackState;
        synchronized(this) {
            // playbackState is read only in onItemClick, so bit 0x8 appears in no executeBindings
            // mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setVisible(java.lang.Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = this.title;
        java.lang.Integer Position = this.position;
        Artist TrackItem = this.trackItem;
        java.lang.Boolean Visible = this.visible;
        float TitleVERTICALMatchParentWrapContent = 0f;
        int VisibleBooleanColorTransparentPrimaryColorTransparent = 0;
        float TitleSectionHORIZONTALMarginLargeMarginZero = 0f;
        int androidxDatabindingViewDataBindingSafePositionIntValue = 0;
        java.lang.String TrackItemId = null;
        java.lang.String TrackItemImageUrl = null;
        java.lang.String TrackItemName = null;
        java.lang.String transitionTitle = null;
        java.lang.String transitionArt = null;

        // Title cases: "VERTICAL" gives width -1 and margin_zero, "HORIZONTAL" gives -2 and
        // margin_large, and null or any other text gives -2 and margin_zero. -1 and -2 are the
        // values of the MATCH_PARENT and WRAP_CONTENT constants in ViewGroup.LayoutParams.
        if ((dirtyFlags & 0x21L) != 0) {
            boolean TitleSectionVERTICAL = false;
            boolean TitleSectionHORIZONTAL = false;

            if (Title != null) {
                // read Title.equals("VERTICAL")
                TitleSectionVERTICAL = Title.equals("VERTICAL");
                // read Title.equals("HORIZONTAL")
                TitleSectionHORIZONTAL = Title.equals("HORIZONTAL");
            }
            // These ORs go into the local copy only and record which branches were chosen; they
            // never reach mDirtyFlags.
            if((dirtyFlags & 0x21L) != 0) {
                if(TitleSectionVERTICAL) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(TitleSectionHORIZONTAL) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read TitleSectionVERTICAL ? -1 : -2
                TitleVERTICALMatchParentWrapContent = ((TitleSectionVERTICAL) ? (-1.0F) : (-2.0F));
                // read TitleSectionHORIZONTAL ? @dimen/margin_large : @dimen/margin_zero
                TitleSectionHORIZONTALMarginLargeMarginZero = ((TitleSectionHORIZONTAL) ? (root.getResources().getDimension(R.dimen.margin_large)) : (root.getResources().getDimension(R.dimen.margin_zero)));
        }

        if ((dirtyFlags & 0x22L) != 0) {
            // safeUnbox turns a null position into 0, which later becomes a zero width and height.
            androidxDatabindingViewDataBindingSafePositionIntValue = ViewDataBinding.safeUnbox(Position);
        }

        // With a null artist, the image URL and name stay null, and a null entity id is passed
        // into both transition-name format strings.
        if ((dirtyFlags & 0x24L) != 0) {
            if (TrackItem != null) {
                // read TrackItem.getImageUrl()
                TrackItemImageUrl = TrackItem.getImageUrl();
                // read TrackItem.getName()
                TrackItemName = TrackItem.getName();
                // read TrackItem.getEntityId()
                TrackItemId = TrackItem.getEntityId();
            }
            // read @string/transition_title,TrackItem.getEntityId()
            transitionTitle = titleText.getResources().getString(R.string.transition_title, TrackItemId);
            // read @string/transition_art,TrackItem.getEntityId()
            transitionArt = artImage.getResources().getString(R.string.transition_art, TrackItemId);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            boolean VisibleBoolean = ViewDataBinding.safeUnbox(Visible);
            if((dirtyFlags & 0x30L) != 0) {
                if(VisibleBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read VisibleBoolean ? @color/transparent_primary : @color/transparent
                VisibleBooleanColorTransparentPrimaryColorTransparent = ((VisibleBoolean) ? (R.color.transparent_primary) : (R.color.transparent));
        }

        if ((dirtyFlags & 0x22L) != 0) {
            // Example: position 120 becomes 120f and is used as the card's width and as both the
            // width and the height of the artwork, keeping the image square.
            float positionSize = androidxDatabindingViewDataBindingSafePositionIntValue;
            AppUtils.setWidth(this.cardView, positionSize);
            AppUtils.setWidth(this.artImage, positionSize);
            AppUtils.setHeight(this.artImage, positionSize);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // clickListener is final, so it is attached only on a full refresh.
            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // setTransitionName exists only from API 21, so older devices skip it while still
            // getting the image and the name.
            if (getBuildSdkInt() >= 21) {
                this.artImage.setTransitionName(transitionArt);
                this.titleText.setTransitionName(transitionTitle);
            }
            AppUtils.setImageUri(this.artImage, TrackItemImageUrl);
            TextViewBindingAdapter.setText(this.titleText, TrackItemName);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Passes a colour resource id, not a colour value; a null visible unboxes to false and
            // picks transparent.
            BindingExtensions.setBackgroundColorRes(this.artImage, VisibleBooleanColorTransparentPrimaryColorTransparent);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // root here is the field, the ConstraintLayout from slot 0, not the View given to the
            // constructor.
            AppUtils.setWidth(this.root, TitleVERTICALMatchParentWrapContent);
            AppUtils.setMarginEnd(this.root, TitleSectionHORIZONTALMarginLargeMarginZero);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // trackItem
        Artist trackItem = this.trackItem;
        // playbackState
        ArtistsAdapter playbackState = this.playbackState;
        // if playbackState != null
        if ((playbackState) != (null)) {
            androidx.databinding.DataBindingUtil.getBinding(callbackArg_1);

            // Nothing happens when no adapter is set; otherwise the adapter gets the current
            // artist, which may be null, and the binding attached to the clicked view.
            playbackState.bindItem(trackItem, androidx.databinding.DataBindingUtil.getBinding(callbackArg_1));
        }
    }

}
