/*
 * Switches the search screen between three views according to SearchState. SEARCH shows the
 * content frame, HISTORY shows the results list, and EMPTY puts the fragment container into its
 * empty status. setState marks bit 1 and invalidateAll marks bit 2; executeBindings applies the
 * state for either bit, but applies the fixed success status only on a full refresh.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.muzikna.R;

import app.onesignal.util.AppUtils;
import app.model.ResourceStatus;
import app.ui.search.SearchState;

public class SearchLayoutBindingImpl extends SearchLayoutBinding {

    public final ConstraintLayout container;

    public long dirtyFlags;

    public SearchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four tagged views: 0 root ConstraintLayout, 1 results list, 2 content frame, 3 fragment
        // container. The super call passes them in a different order from their indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private SearchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (FrameLayout) objects[2], (RecyclerView) objects[1], (FragmentContainerView) objects[3]);
        this.dirtyFlags = -1;
        this.contentFrame.setTag(null);
        this.container = (ConstraintLayout) objects[0];
        this.container.setTag(null);
        this.resultsList.setTag(null);
        this.fragmentContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 22 is declared; any other id returns false without changing anything.
        if (22 == variableId) {
            setState((SearchState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setState(SearchState state) {
        this.state = state;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean isError;
        boolean isResults;
        boolean isHistory;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchState searchState = this.state;
        boolean isError2 = false;
        // The booleans are reused for different roles, so read them by their final values. SEARCH
        // ends with isError true, HISTORY with isHistory true and EMPTY with isError2 true. A null
        // or any other state leaves all three false, which hides both views.
        if ((dirtyFlags & 3) != 0) {
            if (searchState == SearchState.SEARCH) {
                isResults = true;
            } else {
                isResults = false;
            }
            if (searchState == SearchState.EMPTY) {
                isError = true;
            } else {
                isError = false;
            }
            if (searchState == SearchState.HISTORY) {
                isError2 = true;
            }
            isHistory = isError2;
            isError2 = isError;
            isError = isResults;
        } else {
            isError = false;
            isHistory = false;
        }
        if ((dirtyFlags & 3) != 0) {
            AppUtils.setVisibleOrGone(this.contentFrame, isError);
            AppUtils.setVisibleOrGone(this.resultsList, isHistory);
            AppUtils.setViewStatusIsEmpty(this.fragmentContainer, isError2);
        }
        if ((dirtyFlags & 2) != 0) {
            // Set only on a full refresh; after that, state changes only toggle the visibilities
            // and the empty flag.
            AppUtils.setViewStatus(this.fragmentContainer, ResourceStatus.SUCCESS);
        }
    }
}
