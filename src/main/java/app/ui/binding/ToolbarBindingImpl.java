/*
 * Binds a toolbar layout that has no binding expressions, so each pass only clears the dirty flag.
 * The root linear layout comes from binding slot 0, and viewIndexes places the toolbar and its
 * title in slots 1 and 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evderen.muzikna.R;

public class ToolbarBindingImpl extends ToolbarBinding {

    // Databinding tracking
    public long dirtyFlags = -1;

    // Views
    public final LinearLayout toolbarContainer;

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots, using viewIndexes to find the toolbar and title by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (TextView) bindings[2]);

        this.toolbarContainer = (LinearLayout) bindings[0];
        this.toolbarContainer.setTag(null);
        // Tagging the root lets DataBindingUtil return this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // The constructor leaves bit 0x1 set until the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, the pass only clears the flag, which ends the pending state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This returns true from construction until the first executeBindings, and again after
        // each invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // Static data
    //----------------------------------------------------------------------------------------------
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // The ids map the toolbar and its title to slots 1 and 2, which the constructor passes to
        // the base class.
        viewIndexes.put(R.id.toolbar, 1);
        viewIndexes.put(R.id.toolbar_title, 2);
    }
}
