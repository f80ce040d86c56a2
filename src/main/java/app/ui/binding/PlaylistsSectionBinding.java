/*
 * Binds an ArtistSection to a section view. When the section's item list is non-empty, it shows
 * the root layout and fills the RecyclerView with that list; otherwise it hides the layout.
 * Setting the item marks a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the instance lock and applies only the work those bits call for.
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

import app.artist.sections.ArtistInteractionListener;
import app.model.ArtistSection;
import app.onesignal.util.AppUtils;

public class PlaylistsSectionBinding extends TrackListBinding {

    /**
     * Maps two view ids to slots 2 and 3 of the bindings array that mapBindings fills, so those
     * views are found by id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_more_text, 2);
        sViewsWithIds.put(R.id.text_playlists, 3);
    }
    // Flag bitfield tracking
    public long mDirtyFlags = -1L;

    public PlaylistsSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Builds a four-slot array of views from root. Slots 0 to 3 become the layout, list and
        // two text views passed to the superclass below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private PlaylistsSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        // Sets the full-refresh bit so the first executeBindings pass applies everything.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Variable id 12 goes through setItem and so schedules a rebind. Id 6 only stores the
     * listener, with no dirty bit and no rebind request. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        if (12 == variableId) {
            setItem((ArtistSection) variable);
        }
        else {
            if (6 != variableId) {
                return false;
            }
            this.viewModel = (ArtistInteractionListener) variable;
        }
        return true;
    }

    @Override
    public void setViewModel(ArtistInteractionListener ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    public void setItem(ArtistSection Item) {
        this.item = Item;
        // The bit is set under the same lock that executeBindings uses to take the flags, so a
        // change made during a pass lands in the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
            // Copying and clearing in one locked step keeps any bit set while this method runs for
            // the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArtistSection data = item;
        // data.sectionItems
        List dataGetSectionItems = null;
        boolean dataGetSectionItemsEmpty = false;
        int viewGONE = 0;

        // 0x5 covers the item bit 0x1 and the full-refresh bit 0x4. Example: an item with three
        // section items gives size 3, which is not empty, so the layout becomes VISIBLE. A null
        // item or a null list counts as size 0, so the layout becomes GONE and the list passed on
        // is null.
        if ((dirtyFlags & 0x5L) != 0) {

                // data != null ? data.sectionItems : null
                dataGetSectionItems = ((data) != (null)) ? (data.sectionItems) : (null);
                // (data.sectionItems == null ? 0 : data.sectionItems.size()) == 0
                dataGetSectionItemsEmpty = ((dataGetSectionItems != null) ? dataGetSectionItems.size() : 0) == 0;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= dataGetSectionItemsEmpty ? 0x10L : 0x8L;
            }

                // empty ? GONE : VISIBLE
                viewGONE = (dataGetSectionItemsEmpty) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setVisibility(viewGONE);
            // Uses the same mask as the visibility step, so the list contents and the layout's
            // visibility always change together.
            AppUtils.setListItems(this.recyclerView, dataGetSectionItems, null);
        }
    }
}
