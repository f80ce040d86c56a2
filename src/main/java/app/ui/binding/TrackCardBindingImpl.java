/*
 * Binds an Artist to a card whose size depends on its position in a list. Setters mark bits 1
 * (item), 2 (position), 4 (listener) and 8 (visibility), and invalidateAll marks 16.
 * executeBindings clears the flags under the lock and updates only the view groups whose bits are
 * set: text, images and transition names for the item, sizes and margin for the position,
 * background colour for visibility. Card taps go through one IndexedClickListener to onItemClick,
 * which reads the listener and item at tap time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.onesignal.util.AppUtils;
import common.view.binding.BindingExtensions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.R;

import app.api.ItemBindingListener;
import app.model.Artist;
import app.ui.listeners.IndexedClickListener;

public class TrackCardBindingImpl extends TrackCardBinding implements IndexedClickListener.ItemClickCallback {

    public final View.OnClickListener clickCallback;

    public final ConstraintLayout contentLayout;

    public final FrameLayout overlayLayout;

    /**
     * -1 starts with every bit set; bits from 32 upward are set only inside executeBindings, on
     * its local copy.
     */
    public long dirtyFlags = -1L;

    public TrackCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With a null id map, all six views are found through the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private TrackCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CardView) bindings[1],
                (SimpleDraweeView) bindings[4],
                (SimpleDraweeView) bindings[3],
                (TextView) bindings[5]);
        this.cardView.setTag(null);
        this.artImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.overlayLayout = (FrameLayout) bindings[2];
        this.overlayLayout.setTag(null);
        this.titleText.setTag(null);

        root.setTag(R.id.dataBinding,this);

        this.clickCallback = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean flag = true;

        // Ids 12, 32, 5 and 23 are trackItem, position, itemActions and visible; any other id
        // returns false.
        if (12 == variableId) {

            this.trackItem = (Artist) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            notifyPropertyChanged(12);
            super.requestRebind();

        } else if (32 == variableId) {

            setPosition((Integer) variable);

        } else if (5 == variableId) {

            this.itemActions = (ItemBindingListener) variable;
            synchronized (this) {
                // Bit 4 is tested by no mask in executeBindings, because the listener is read only
                // when the card is tapped.
                dirtyFlags |= 1L << 2;
            }

            notifyPropertyChanged(5);
            super.requestRebind();

        } else if (23 != variableId) {

            flag = false;

        } else {

            this.visible = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 1L << 3;
            }

            notifyPropertyChanged(23);
            super.requestRebind();
        }

        return flag;
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 1L << 1;
        }

        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Bit 16 lies in every mask executeBindings tests (0x11, 0x12, 0x18, 0x10), so a full
            // invalidation refreshes every view and attaches the click listener.
            dirtyFlags = 1L << 4;
        }

            requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        ItemBindingListener firstListener = this.itemActions;
        Artist secondListener = this.trackItem;

        // With no listener the tap is ignored; otherwise the listener gets the current item, the
        // binding found for the tapped view and an empty string.
        if ((firstListener != null ? 1 : 0 ) != 0) {

            androidx.databinding.DataBindingUtil.getBinding(view);

            firstListener.bind(secondListener, androidx.databinding.DataBindingUtil.findBinding(view), "");
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Artist trackItem2 = trackItem;
        Integer position2 = position;
        Boolean visible2 = visible;

        // Starts true and is cleared only when the position changed to a non-zero index; without a
        // position change the else branch below forces it false.
        boolean isIndexZero = true;
        int backgroundColorRes = 0;

        String artPicture;
        String artistName;
        String contentDescription;
        String artTransitionName;
        String titleTransitionName;

        if ((dirtyFlags & 0x11L) != 0) {

            String trackItemTitle;
            String entityId;

            if (trackItem2 != null) {

                artPicture = trackItem2.getPictureSmall();
                trackItemTitle = trackItem2.getTitle();
                artistName = trackItem2.getName();
                entityId = trackItem2.getEntityId();

            } else {

                entityId = null;
                artPicture = null;
                trackItemTitle = null;
                artistName = null;
            }

            // With a null item the description reads "artist null", since string concatenation
            // turns null into that text.
            contentDescription = "artist " + trackItemTitle;

            // Both names embed the entity id, so each card's art and title get transition names
            // unique to its artist.
            artTransitionName = artImage.getResources().getString(R.string.transition_art, entityId);
            titleTransitionName = titleText.getResources().getString(R.string.transition_title, entityId);

        } else {

            titleTransitionName = null;
            contentDescription = null;
            artTransitionName = null;
            artPicture = null;
            artistName = null;
        }

        int index;
        float marginEnd;

        if ((dirtyFlags & 0x12L) != 0) {

            // safeUnbox turns a null position into 0, so an unset position is treated as the first
            // card.
            index = ViewDataBinding.safeUnbox(position2);

            if (index != 0) {

                isIndexZero = false;
            }

            if ((dirtyFlags & 0x12L) != 0) {

                if (isIndexZero) {

                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                    dirtyFlags |= 1024L;
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 16384;
                } else {

                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                    dirtyFlags |= 2048L;
                    dirtyFlags |= 8192;
                }
            }

            if (isIndexZero) {

                // The first card gets a large end margin, every other card none.
                marginEnd = contentLayout.getResources().getDimension(R.dimen.margin_large);
            } else {

                marginEnd = contentLayout.getResources().getDimension(R.dimen.margin_zero);
            }

        } else {

            index = 0;
            marginEnd = 0.0F;
            isIndexZero = false;
        }

        if ((dirtyFlags & 0x18L) != 0) {

            boolean visible3 = ViewDataBinding.safeUnbox(visible2);

            if ((dirtyFlags & 0x18L) != 0) {

                if (visible3) {

                    dirtyFlags |= 65536L;
                } else {

                    dirtyFlags |= 32768L;
                }
            }

            // Visible cards get the translucent primary background on the art image, others the
            // transparent colour.
            backgroundColorRes = visible3 ? R.color.transparent_primary : R.color.transparent;
        }

        // A non-zero value is used as the size instead of the default card dimensions
        float artImageSize;

        // 0x200 is set on the local flags above only when the position changed to a non-zero
        // index; the art then becomes index / 1.3, e.g. index 260 gives 200.
        if ((dirtyFlags & 0x200L) != 0) {

            artImageSize = index / 1.3F;
        } else {

            artImageSize = 0.0F;
        }

        float contentLayoutWidth;
        float cardViewWidth;
        float thumbnailImageSize;

        if ((dirtyFlags & 0x12L) != 0) {

            // Non-zero positions use the index itself as the width, e.g. index 300 makes the card,
            // content and thumbnail 300 wide and the art about 230.8.
            contentLayoutWidth = isIndexZero ? contentLayout.getResources().getDimension(R.dimen.width_image_card) : index;
            cardViewWidth = isIndexZero ? cardView.getResources().getDimension(R.dimen.width_image_card) : index;
            thumbnailImageSize = isIndexZero ? thumbnailImage.getResources().getDimension(R.dimen.width_image_card) : index;

        } else {

            thumbnailImageSize = 0.0F;
            cardViewWidth = 0.0F;
            contentLayoutWidth = 0.0F;
        }

        // The first card's art takes the small card width; with no position change the size resets
        // to 0, so the index / 1.3 value survives only for non-zero positions.
        if ((dirtyFlags & 0x12L) != 0) {

            if (isIndexZero) {

                artImageSize = artImage.getResources().getDimension(R.dimen.width_image_card_small);
            }

        } else {

            artImageSize = 0.0F;
        }

        if ((dirtyFlags & 0x12L) != 0) {

            // Sizes and margin are applied only on a position change or full invalidation; an item
            // or visibility change leaves them as they were.
            AppUtils.setWidth(this.cardView, cardViewWidth);
            AppUtils.setWidth(this.artImage, artImageSize);
            AppUtils.setHeight(this.artImage, artImageSize);
            AppUtils.setWidth(this.thumbnailImage, thumbnailImageSize);
            AppUtils.setHeight(this.thumbnailImage, thumbnailImageSize);
            AppUtils.setWidth(this.contentLayout, contentLayoutWidth);
            AppUtils.setMarginEnd(this.contentLayout, marginEnd);

        }

        if ((dirtyFlags & 0x11L) != 0) {

            // API levels 4 and 21 are where content descriptions and transition names became
            // available on views, so older devices skip those calls.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {

                this.cardView.setContentDescription(contentDescription);
                this.artImage.setContentDescription(contentDescription);
                this.thumbnailImage.setContentDescription(contentDescription);
                this.overlayLayout.setContentDescription(contentDescription);
            }

            if (ViewDataBinding.getBuildSdkInt() >= 21) {

                this.artImage.setTransitionName(artTransitionName);
                this.titleText.setTransitionName(titleTransitionName);
            }

            // The same small picture URL feeds both the art image and the thumbnail, the thumbnail
            // through a loader given a null third argument.
            AppUtils.setImageUri(this.artImage, artPicture);
            BindingExtensions.loadImageWithPlaceholder(this.thumbnailImage, artPicture, null);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, artistName);
        }

        if ((dirtyFlags& 0x10L) != 0){
            // Attached only on full invalidation; each tap reads fresh values, so later changes
            // need no reattach.
            this.cardView.setOnClickListener( this.clickCallback);
        }

        if ((dirtyFlags& 0x18L) != 0){
            // backgroundColorRes was chosen in the matching 0x18 block above, so it is never the 0
            // default here.
            BindingExtensions.setBackgroundColorRes(this.artImage, backgroundColorRes);
        }
    }
}
