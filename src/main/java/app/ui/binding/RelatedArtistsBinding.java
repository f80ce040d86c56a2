/*
 * Shows or hides a related-artists block and fills its RecyclerView from an ArtistSection's
 * sectionItems. setArtists() marks bit 0x1 and invalidateAll() marks 0x4. executeBindings() acts
 * when either bit is set (mask 0x5): it hides the container when the items are missing or empty
 * and hands the items to AppUtils.setListItems. No LiveData is observed, so only these two calls
 * lead to a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.muzikna.R;

import java.util.List;

import app.onesignal.util.AppUtils;
import app.artist.sections.ArtistInteractionListener;
import app.model.ArtistSection;

public class RelatedArtistsBinding extends RelatedArtistsBindingBase {
    /**
     * Maps the two text views to slots 2 and 3 of the four-slot array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.text_related_artists, 2);
        sViewsWithIds.put(R.id.show_more_text, 3);
    }

    public RelatedArtistsBinding(final androidx.databinding.DataBindingComponent component, final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private RelatedArtistsBinding(final androidx.databinding.DataBindingComponent component, final View root, final Object[] bindings) {
        // 0 local fields means nothing is observed, which matches onFieldChange() returning false.
        // The base constructor receives slots 2 and 3 but does not keep them.
        super(component, root, 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.containerLayout.setTag(null);
        this.relatedArtistsList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ArtistSection mArtists = this.mArtists;
        // Starts as 0 (View.VISIBLE) and changes only when the items are empty.
        int visibility = 0;
        final long artistsFlags = dirtyFlags & 0x5L;
        List sectionItems;
        if (artistsFlags != 0L) {
            if (mArtists != null) {
                sectionItems = mArtists.sectionItems;
            } else {
                sectionItems = null;
            }
            // A null section and null items both give a size of 0. Example: no items gives
            // visibility 8 (View.GONE); three items leave it at 0.
            final boolean empty = (sectionItems != null ? sectionItems.size() : 0) == 0;
            if (artistsFlags != 0L) {
                dirtyFlags |= empty ? 16L : 8L;
            }
            if (empty) {
                visibility = 8;
            }
        } else {
            sectionItems = null;
        }
        // Visibility and items are always written together, so the list receives the same
        // possibly-null items each time the block is shown or hidden.
        if ((dirtyFlags & 0x5L) != 0L) {
            this.containerLayout.setVisibility(visibility);
            AppUtils.setListItems(this.relatedArtistsList, sectionItems, null);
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
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Ids 12 and 6 go to the setters. Any other id returns false, so the caller knows it was
        // not handled.
        boolean handled = true;
        if (12 == variableId) {
            this.setArtists((ArtistSection) variable);
        } else if (6 == variableId) {
            this.setListener((ArtistInteractionListener) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setListener(final ArtistInteractionListener mListener) {
        // Only stores the listener: no dirty bit is set, no rebind is requested, and
        // executeBindings() does not read it.
        this.mListener = mListener;
    }

    @Override
    public void setArtists(final ArtistSection mArtists) {
        // 0x1 falls in 0x5, so the next executeBindings() recomputes both visibility and items.
        this.mArtists = mArtists;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }
}
