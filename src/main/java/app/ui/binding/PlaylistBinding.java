/*
 * Binds a playlist screen whose app bar includes a collapsing toolbar layout with its own binding.
 * This binding binds no variables itself. executeBindings only clears its flags and runs the
 * included header's pending bindings. Invalidation, pending checks and the lifecycle owner are all
 * passed on to that header binding, so it refreshes with this one and observes with the same
 * owner.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evderen.muzikna.R;
import com.evderen.muzikna.helpers.customview.NestedScrollCoordinatorLayout;

public class PlaylistBinding extends MainContentBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        // IncludedLayouts is sized for the 5 view slots. Entry 1 says the view in slot 1, the app
        // bar, contains the collapsible toolbar include, whose binding fills slot 2.
        ViewDataBinding.IncludedLayouts layoutsInfo = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts = layoutsInfo;
        String[] layouts = new String[]{"collapsible_toolbar_playlist"};
        int[] indexes = new int[]{2};
        int[] layoutIds = new int[]{R.layout.collapsible_toolbar_playlist};
        layoutsInfo.layouts[1] = layouts;
        layoutsInfo.indexes[1] = indexes;
        layoutsInfo.layoutIds[1] = layoutIds;
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.recycler_tracks, 3);
        sViewIds.put(R.id.view_status_container, 4);
    }

    public PlaylistBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewIds));
    }

    // Views are mapped once and handed to the superclass constructor.
    private PlaylistBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the included header binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[1], (CollapsingHeaderBinding) bindings[2], (NestedScrollCoordinatorLayout) bindings[0], (RecyclerView) bindings[3], (FragmentContainerView) bindings[4]);
        this.mDirtyFlags = -1;
        ((AppBarLayout) super.appBar).setTag(null);
        ViewDataBinding includedLayout = super.includedLayout;
        if (includedLayout != null) {
            // setContainedBinding links the header binding to this one as its container.
            setContainedBinding(includedLayout);
        }
        ((NestedScrollCoordinatorLayout) super.coordinatorLayout).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

        // No view of this layout depends on a variable, so the only work is the header's pass.
        executeBindingsOn(super.includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included header counts as pending here too.
        if (((CollapsingHeaderBinding) super.includedLayout).hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        ((CollapsingHeaderBinding) super.includedLayout).invalidateAll();
        // The header has already been invalidated, so the pass requested here also rebinds it
        // through executeBindingsOn.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        CollapsingHeaderBinding includedLayout = (CollapsingHeaderBinding) object;
        // Only a whole-object change (fieldId 0) of the header in slot 0 sets bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The header receives the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        ((CollapsingHeaderBinding) super.includedLayout).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
