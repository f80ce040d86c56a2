/*
 * Concrete album card binding. setVariable stores an album, transition name, listener or position,
 * sets a dirty bit and requests a rebind. executeBindings later reads and clears those bits and
 * pushes the title, subtitle, image, sizes, end margin and transition names into the views. A card
 * click goes through IndexedClickListener to onItemClick, which hands the album and the binding
 * found for the clicked view to the listener. The dirtyFlags field is the shared state between
 * these paths and is read and written only under the object lock.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.onesignal.util.AppUtils;
import app.api.ItemBindingListener;
import app.ui.media.AlbumsAdapter;
import app.ui.listeners.IndexedClickListener;
import app.model.Album;
import app.model.Artist;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.R;

@SuppressWarnings({"UnusedAssignment", "RedundantSuppression"})
public class AlbumItemBinding2 extends AlbumCardBinding2 implements IndexedClickListener.ItemClickCallback {

    // Dirty bits are 0x1 album, 0x2 transition name, 0x4 listener, 0x10 position and 0x20 full
    // invalidate. The initial -1 is replaced by 0x20 in the constructor's invalidateAll. Higher
    // bits such as 0x1000 and 0x2000 are set only in the local copy inside executeBindings.
    public long dirtyFlags = -1L;

    public final TextView subtitleView;

    public final View.OnClickListener clickListener;

    public AlbumItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 5-slot array from the root's view tree. As the private constructor
        // casts them, slot 0 is the root layout, 1 the card, 2 the image, 3 the title and 4 the
        // subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private AlbumItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (ConstraintLayout) bindings[0],
                (SimpleDraweeView) bindings[2], (TextView) bindings[3]);
        // Tags are cleared once the views are captured, and the root then carries this binding
        // under R.id.dataBinding so DataBindingUtil lookups on it return this binding.
        this.cardView.setTag(null);

        this.rootLayout.setTag(null);

        this.imageView.setTag(null);

        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);

        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    // Reads the listener, album and transition name at click time, so later setVariable calls take
    // effect without a rebind. With no listener the click is dropped. Otherwise findBinding
    // resolves the binding that owns childView, and that binding is passed on with the album and
    // the raw transition name rather than the formatted ones.
    @Override
    public final void onItemClick(int sourceId, View childView) {
        ItemBindingListener listener = this.viewModel;
        Album album = this.album;
        String transitionName = this.transitionName;
        if (listener != null) {
            androidx.databinding.DataBindingUtil.getBinding(childView);
            listener.bind(album, androidx.databinding.DataBindingUtil.findBinding(childView), transitionName);
        }
    }

    // Copies and clears the dirty bits under the lock, then works only on the groups they mark.
    // Mask 0x23 covers album text and transition names, 0x30 covers position-based widths and
    // margin, and 0x20 alone covers the click listener. All values are computed first and applied
    // to the views afterwards.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Album album = this.album;
        String transitionName = this.transitionName;
        Integer position = this.position;
        long artistNameFlag = 8192L;
        int firstItem = 0;
        String noSubtitle = null;
        String albumName;
        String albumArt;
        String albumDescription;
        String artistName;
        String yearText;
        int hasArtistName;
        int isFirst;
        String titleTransitionName;
        String artTransitionName;
        if ((0x23L & dirtyFlags) != 0L) {
            // Album text is recomputed only for bit 0x1 or 0x20. A transition-name change alone
            // leaves these values null, and they are not applied because the setters below test
            // the same 0x21 mask.
            long albumFlags = dirtyFlags & 0x21L;
            if (albumFlags != 0L) {
                Integer albumYear;
                Artist albumArtist;
                if (album != null) {
                    albumYear = album.getYear();
                    albumName = album.getTitle();
                    albumArt = album.getImageUrl();
                    albumArtist = album.getArtist();
                } else {
                    albumYear = null;
                    albumName = null;
                    albumArt = null;
                    albumArtist = null;
                }
                // A null album or null year unboxes to 0, and that 0 is what gets formatted into
                // yearText.
                int year = ViewDataBinding.safeUnbox(albumYear);
                // String concatenation turns a null title into the text "null album".
                albumDescription = albumName + " album";
                if (albumArtist != null) {
                    artistName = albumArtist.getName();
                } else {
                    artistName = null;
                }
                yearText = AppUtils.formatNumber(year, getRoot().getContext(), false);
                if (artistName != null) {
                    hasArtistName = 1;
                } else {
                    hasArtistName = 0;
                }
                if (albumFlags != 0L) {
                    // Bit 0x2000 in the local copy records that an artist name exists, so the
                    // artist prefix below is built only in that case.
                    dirtyFlags |= hasArtistName == 0 ? 4096L : artistNameFlag;
                }
            } else {
                hasArtistName = 0;
                yearText = null;
                albumName = null;
                albumArt = null;
                artistName = null;
                albumDescription = null;
            }
            // Example: transition name "recent_" and title "Blue" give the key "recent_Blue",
            // which both the title and the art string formats receive. A null part is concatenated
            // as "null".
            String transitionKey = transitionName + (album != null ? album.getTitle() : null);
            Resources resources = titleView.getResources();
            // Defaults to the first item; only a non-zero position in the position block clears
            // it.
            isFirst = 1;
            titleTransitionName = resources.getString(R.string.transition_title, transitionKey);
            artTransitionName = imageView.getResources().getString(R.string.transition_art, transitionKey);
        } else {
            isFirst = 1;
            hasArtistName = 0;
            artTransitionName = null;
            yearText = null;
            albumName = null;
            titleTransitionName = null;
            albumArt = null;
            artistName = null;
            albumDescription = null;
        }
        long positionFlags = dirtyFlags & 0x30L;
        int positionValue;
        float marginDimension;
        // Runs on a position change or a full invalidate. A null position unboxes to 0 and
        // therefore counts as the first item.
        if (positionFlags != 0L) {
            positionValue = ViewDataBinding.safeUnbox(position);
            if (positionValue != 0) {
                isFirst = 0;
            }
            if (positionFlags != 0L) {
                long flags;
                long lastFlag;
                if (isFirst != 0) {
                    flags = dirtyFlags | 0x80L | 0x200L | 0x800L;
                    lastFlag = 32768L;
                } else {
                    flags = dirtyFlags | 0x40L | 0x100L | 0x400L;
                    lastFlag = 16384L;
                }
                dirtyFlags = flags | lastFlag;
            }
            // Example: position 0 gives margin_large as the end margin, while position 3 gives
            // margin_zero.
            marginDimension = rootLayout.getResources().getDimension(isFirst != 0 ? R.dimen.margin_large : R.dimen.margin_zero);
            firstItem = isFirst;
        } else {
            positionValue = 0;
            marginDimension = 0.0F;
        }
        // "<artist> <separator> " prefix, only built when the artist name is present
        String artistPrefix;
        // Example: artist "Nina" gives "Nina", a space, the info_separator_symbol string, and a
        // trailing space.
        if ((0x2000L & dirtyFlags) != 0L) {
            artistPrefix = artistName + " "
                    + subtitleView.getResources().getString(R.string.info_separator_symbol) + " ";
        } else {
            artistPrefix = null;
        }
        long sizeFlags = 0x30L & dirtyFlags;
        float imageWidth;
        float cardWidth;
        float rootWidth;
        if (sizeFlags != 0L) {
            // For the first item all three widths come from width_image_card; for any other item
            // they come from positionValue.
            imageWidth = firstItem != 0 ? imageView.getResources().getDimension(R.dimen.width_image_card) : positionValue;
            if (firstItem != 0) {
                cardWidth = cardView.getResources().getDimension(R.dimen.width_image_card);
            } else {
                cardWidth = positionValue;
            }
            rootWidth = firstItem != 0 ? rootLayout.getResources().getDimension(R.dimen.width_image_card) : positionValue;
        } else {
            imageWidth = 0.0F;
            rootWidth = 0.0F;
            cardWidth = 0.0F;
        }
        long subtitleFlags = dirtyFlags & 0x21L;
        // The subtitle is the artist prefix (or an empty string when there is no artist) followed
        // by yearText. Outside the 0x21 mask it stays null and is not applied.
        String subtitle = subtitleFlags != 0L ? (hasArtistName != 0 ? artistPrefix : "") + yearText : noSubtitle;
        if (sizeFlags != 0L) {
            AppUtils.setWidth(cardView, cardWidth);
            AppUtils.setWidth(rootLayout, rootWidth);
            AppUtils.setMarginEnd(rootLayout, marginDimension);
            AppUtils.setWidth(imageView, imageWidth);
        }
        if (subtitleFlags != 0L) {
            // setContentDescription needs API 4, so older builds skip it. The image URI and both
            // texts are set in the same block, which keeps them in step with the current album.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                cardView.setContentDescription(albumDescription);
                imageView.setContentDescription(albumDescription);
            }
            AppUtils.setImageUri(imageView, albumArt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, albumName);
        }
        // Only a full invalidate attaches the click listener, and the constructor's first pass is
        // one.
        if ((0x20L & dirtyFlags) != 0L) {
            cardView.setOnClickListener(clickListener);
        }
        // View.setTransitionName exists from API 21 on, so older devices skip it.
        if ((dirtyFlags & 0x23L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            imageView.setTransitionName(artTransitionName);
            titleView.setTransitionName(titleTransitionName);
        }
    }

    // True while any dirty bit is still waiting for executeBindings.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Replaces all bits with 0x20 instead of OR-ing. This is enough because each group test in
    // executeBindings includes 0x20 or derives from one that does.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // Maps variable ids to fields: 12 album, 15 transition name, 5 listener, 32 position. Each
    // sets its dirty bit under the lock, notifies observers of that id and requests a rebind. Id 1
    // returns true without storing anything. A value of the wrong type throws ClassCastException,
    // and an unknown id returns false.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            this.album = (Album) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
        } else if (15 == variableId) {
            this.transitionName = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(15);
            super.requestRebind();
        } else if (5 == variableId) {
            // No view reads the listener, so bit 0x4 only triggers a rebind; onItemClick picks up
            // the new value when the card is clicked.
            this.viewModel = (ItemBindingListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        } else if (1 == variableId) {
            final AlbumsAdapter adapter = (AlbumsAdapter) variable;
        } else if (32 == variableId) {
            this.position = (Integer) variable;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(32);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // The constructor reserves 0 local field slots, so no observable is registered and nothing
    // reaches this method.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
