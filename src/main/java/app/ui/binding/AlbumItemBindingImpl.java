/*
 * Binds an Album to an album card. setVariable stores the album, title or presenter, raises a
 * dirty bit and requests a rebind; executeBindings later turns the collected bits into view
 * updates. The dirtyFlags word is the shared state: each setter ORs a bit into it under this
 * object's lock, and executeBindings copies and clears it in one locked step. Album text, image
 * and subtitle are redone when the album or invalidate-all bit is set, transition names also when
 * the title changes, and the card listener only on invalidate-all. onItemClick hands the album,
 * the clicked view's binding and the title to the presenter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evderen.muzikna.R;

import app.api.ItemBindingListener;
import app.model.Album;
import app.model.Artist;
import app.onesignal.util.AppUtils;
import app.ui.listeners.IndexedClickListener;
import app.ui.media.AlbumsAdapter;

public class AlbumItemBindingImpl extends AlbumItemBinding3 implements app.ui.listeners.IndexedClickListener.ItemClickCallback {
    @NonNull
    public final TextView subtitleView;
    public final View.OnClickListener cardClickListener;

    public AlbumItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot view array from the layout, and the private constructor
        // unpacks it by index, so the order must match: 0 container, 1 card, 2 artwork, 3 title, 4
        // subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private AlbumItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (TextView) bindings[3]
            );
        // Once the views are captured, their tags are set to null, and the root is tagged with
        // R.id.dataBinding so DataBindingUtil can find this binding from these views, as
        // onItemClick relies on.
        this.cardView.setTag(null);
        this.container.setTag(null);
        this.artwork.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built once, with this binding as the callback and index 1; executeBindings attaches it
        // to the card only when the invalidate-all bit is set.
        cardClickListener = new IndexedClickListener(this, 1);
        // Replaces the all-ones start value of dirtyFlags with the single bit 0x20, which every
        // mask in executeBindings contains, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. It is part of masks 0x21 and 0x25 and is the
                // only bit that attaches the click listener.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter or invalidateAll has not yet been consumed by
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The album, title and presenter branches each store the value, set their own dirty bit,
        // notify the same id and request a rebind; an unknown id returns false.
        if (12 == variableId) {
            this.album = (Album) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(12);
            requestRebind();
        }
        else if (32 == variableId) {
            Integer position = (Integer) variable;
        }
        else if (15 == variableId) {
            this.title = (String) variable;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(15);
            requestRebind();
        }
        else if (5 == variableId) {
            this.presenter = (ItemBindingListener) variable;
            synchronized(this) {
                // No mask in executeBindings includes the presenter bit 0x8, so it only keeps
                // hasPendingBindings true; the presenter is read at click time.
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(5);
            requestRebind();
        }
        else if (1 == variableId) {
            AlbumsAdapter adapter = (AlbumsAdapter) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass leaves
            // its bit in the field for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        final Album album = this.album;
        final String title = this.title;
        boolean hasArtistName = false;
        String albumTitle;
        String albumThumbnail;
        String albumContentDescription;
        String artistName;
        String mediaCountText;
        String titleTransitionName;
        String artworkTransitionName;

        // 0x25 covers album (0x1), title (0x4) and invalidate-all (0x20). For example, setting
        // only the title gives 0x4, which skips the album block but still recomputes the
        // transition names.
        if ((dirtyFlags & 0x25L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                Integer albumMediaCount;
                Artist albumArtist;
                if (album != null) {
                    albumTitle = album.getTitle();
                    albumThumbnail = album.getImageUrl();
                    albumMediaCount = album.getNumberOfTracks();
                    albumArtist = album.getArtist();
                } else {
                    albumTitle = null;
                    albumThumbnail = null;
                    albumMediaCount = null;
                    albumArtist = null;
                }
                // A null album leaves albumTitle null, and string concatenation then gives "null
                // album".
                albumContentDescription = albumTitle + " album";
                // safeUnbox turns a null track count into 0 before formatting.
                int mediaCount = safeUnbox(albumMediaCount);
                if (albumArtist != null) {
                    artistName = albumArtist.getName();
                } else {
                    artistName = null;
                }
                mediaCountText = AppUtils.formatNumber(mediaCount, getRoot().getContext(), false);
                hasArtistName = artistName != null;
                // 0x80 and 0x40 are set only in this local copy and never stored in the field;
                // they tell the subtitle step whether an artist prefix exists.
                if (hasArtistName) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            } else {
                albumTitle = null;
                albumThumbnail = null;
                mediaCountText = null;
                artistName = null;
                albumContentDescription = null;
            }
            // shared element transitions are keyed by the title and the album id
            String transitionKey = title + (album != null ? album.getEntityId() : null);
            // Both names are formatted from string resources with the same key, so the title and
            // artwork share a suffix; a null album makes the id part of the key the text "null".
            titleTransitionName = titleView.getResources().getString(R.string.transition_title, transitionKey);
            artworkTransitionName = artwork.getResources().getString(R.string.transition_art, transitionKey);
        } else {
            artworkTransitionName = null;
            albumTitle = null;
            albumThumbnail = null;
            titleTransitionName = null;
            mediaCountText = null;
            artistName = null;
            albumContentDescription = null;
        }
        // Built only when 0x80 was set above: the artist name, a space, the separator string, then
        // a space.
        String subtitlePrefix = (dirtyFlags & 0x80L) != 0
                ? artistName + " " + subtitleView.getResources().getString(R.string.info_separator_symbol) + " "
                : null;
        // With an artist, the subtitle is the prefix plus the formatted count, so name N and count
        // text C give "N <separator> C"; without an artist it is just C. It stays null when the
        // album block did not run.
        String subtitle = (dirtyFlags & 0x21L) != 0 ? (hasArtistName ? subtitlePrefix : "") + mediaCountText : null;
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {
            // Content descriptions are written only on SDK 4 or later, while the image, subtitle
            // and title are written on every album pass.
            if (getBuildSdkInt() >= 4) {
                this.cardView.setContentDescription(albumContentDescription);
                this.artwork.setContentDescription(albumContentDescription);
            }
            AppUtils.setImageUri(this.artwork, albumThumbnail);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.titleView, albumTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.cardView.setOnClickListener(this.cardClickListener);
        }
        // setTransitionName is an API 21 method, so older devices skip the transition names.
        if ((dirtyFlags & 0x25L) != 0 && getBuildSdkInt() >= 21) {
            this.artwork.setTransitionName(artworkTransitionName);
            this.titleView.setTransitionName(titleTransitionName);
        }
    }

    @Override
    public final void onItemClick(int position, View child) {
        // Fields are copied to locals first so a single click sees one consistent set of values.
        final ItemBindingListener presenter = this.presenter;
        final Album album = this.album;
        final String title = this.title;

        // With no presenter set, a click does nothing.
        if (presenter != null) {
            androidx.databinding.DataBindingUtil.getBinding(child);
            // findBinding walks up from the given view to the nearest view tagged with a binding,
            // such as the root tagged in the constructor.
            presenter.bind(album, androidx.databinding.DataBindingUtil.findBinding(child), title);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): album
        flag 2 (0x4L): title
        flag 3 (0x8L): presenter
        flag 5 (0x20L): null
        flag 6 (0x40L): artist name missing
        flag 7 (0x80L): artist name present
    flag mapping end*/
}
