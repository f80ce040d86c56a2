/*
 * Concrete binding for a layout whose root is a LinearLayout holding a FrameLayout and a
 * RecyclerView, which are passed to the RecyclerContainerBinding base. Those two views are found
 * by ID through VIEW_ID_MAP. No variable drives any view: executeBindings only clears the dirty
 * flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base2.BaseListFragment;
import app.ui.media.ResourceViewModel;

import com.evderen.muzikna.R;

public class GenresFragmentBinding extends RecyclerContainerBinding {
    /**
     * Maps view IDs to slots in the array built by mapBindings. Slot 1 receives the FrameLayout
     * and slot 2 the RecyclerView; slot 0 is the LinearLayout root.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.fragment_genres, 1);
        VIEW_ID_MAP.put(R.id.recycler, 2);
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x10, the only bit
     * this class ever sets.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mRoot;

    public GenresFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }
    private GenresFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Ids 1, 10, 31 and 11 return true, so callers see them as handled, but the value is only
     * cast; a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            BaseListFragment ui = (BaseListFragment) variable;
        }
        else if (10 == variableId) {
            Boolean selected = (Boolean) variable;
        }
        else if (31 == variableId) {
            ResourceViewModel genre = (ResourceViewModel) variable;
        }
        else if (11 == variableId) {
            Boolean submitted = (Boolean) variable;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
