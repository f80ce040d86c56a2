/*
 * Shows the name of an ItemGroup in a heading's subtitle text. Setting the group under variable id
 * 12 stores it, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x4 for a full
 * refresh. executeBindings takes and clears the bits under the lock. When either bit is set, it
 * writes getName() to subtitleText, or null when no group is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.muzikna.R;

import app.home.presenter.HomeAdapter;
import app.model.ItemGroup;

public class SectionHeadingBinding extends ListScreenBinding {

    /**
     * Three views are looked up by id into slots 2, 3 and 4 of the five-slot array built below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_heading, 2);
        sViewsWithIds.put(R.id.show_more_text, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }
    /**
     * Root ConstraintLayout from slot 0, kept here because the superclass receives the layout from
     * slot 2 instead.
     */
    public final ConstraintLayout rootLayout2;
    // Flag bitfield tracking
    public long mDirtyFlags = -1L;

    public SectionHeadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SectionHeadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order: the heading layout from 2, the list from 4, the show-more
        // text from 3 and the subtitle from 1. No LiveData is observed, so the local field count
        // is 0.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
        );
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-refresh bit; the constructor's call replaces the starting value of -1 with it.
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
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 12 and 1 both return true, but only id 12 changes what is bound; any other id
        // returns false.
        boolean variableSet = true;
        if (12 == variableId) {
            this.viewModel = (ItemGroup) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(12);
            requestRebind();
        }
        else if (1 == variableId) {
            HomeAdapter homeAdapter = (HomeAdapter) variable;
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps any bit set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        String viewModelGetName = null;

        ItemGroup viewModel = this.viewModel;

        // 0x5 is the group bit 0x1 plus the full-refresh bit 0x4. Example: a group whose getName()
        // returns a title puts that title in subtitleText; with no group set, null is written.
        if ((dirtyFlags & 0x5L) != 0) {
                // viewModel != null ? viewModel.getName() : null
                viewModelGetName = ((viewModel) != (null)) ? (viewModel.getName()) : (null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelGetName);
        }
    }
}
