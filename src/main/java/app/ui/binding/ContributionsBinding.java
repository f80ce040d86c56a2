/*
 * Binds an artist section to a RecyclerView. The section's item list goes to
 * AppUtils.setListItems, and the root layout is hidden when that list is null or empty. setItem
 * marks bit 1 and requests a rebind, invalidateAll marks bit 4, and executeBindings acts when
 * either bit is set. The interaction listener is stored by setVariable and setViewModel without
 * marking a flag, so changing it rebinds no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.muzikna.R;

import app.artist.sections.ArtistInteractionListener;
import app.model.ArtistSection;
import app.onesignal.util.AppUtils;

import java.util.List;

public class ContributionsBinding extends ListBinding {
    /**
     * Only the show-more and contributions texts get id slots (2 and 3); they reach the superclass
     * but are not bound here.
     */
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.show_more_text, 2);
        sViewIds.put(R.id.text_contributions, 3);
    }

    public ContributionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    // Views are mapped once and handed to the superclass constructor.
    private ContributionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // -1 marks everything dirty until invalidateAll narrows it to bit 4 and requests the first
        // pass.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) super.rootLayout).setTag(null);
        ((RecyclerView) super.trackList).setTag(null);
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

        ArtistSection track = this.track;
        int visibility = 0;
        // Mask 5 is bits 1 and 4: the list and visibility update when the section was set or
        // everything was invalidated.
        long itemFlags = dirtyFlags & 5L;
        List items;
        if (itemFlags != 0L) {
            if (track != null) {
                items = track.sectionItems;
            } else {
                items = null;
            }

            // A null list counts as size 0. Example: a section with no items, or no section at
            // all, gives visibility 8 (View.GONE); otherwise visibility stays 0 (View.VISIBLE).
            boolean isEmpty = (items != null ? items.size() : 0) == 0;
            if (itemFlags != 0L) {
                if (isEmpty) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // An empty section hides the whole layout.
            if (isEmpty) {
                visibility = 8;
            }
        } else {
            items = null;
        }

        if ((dirtyFlags & 5L) != 0L) {
            ((ConstraintLayout) super.rootLayout).setVisibility(visibility);
            // items may be null here and is passed on unchanged.
            AppUtils.setListItems((RecyclerView) super.trackList, items, null);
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
    public boolean setVariable(int variableId, Object variable) {
        if (12 == variableId) {
            this.setItem((ArtistSection) variable);
        } else if (6 == variableId) {
            // Stored without a dirty bit or rebind request; no view in this binding reads it.
            this.listViewModel = (ArtistInteractionListener) variable;
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void setViewModel(ArtistInteractionListener viewModel) {
        this.listViewModel = viewModel;
    }

    @Override
    public void setItem(ArtistSection track) {
        this.track = track;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // 12 is the id that setVariable routes to setItem, so property observers see the same
        // change either way.
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
