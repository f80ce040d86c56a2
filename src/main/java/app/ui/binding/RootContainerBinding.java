/*
 * Binds a layout whose only mapped view is a ConstraintLayout root. It takes no variables and
 * observes nothing, so a rebind only resets its single dirty bit.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evderen.muzikna.R;

/**
 * Binding with no variables and no observed fields. executeBindings() only clears the dirty bit.
 */
public class RootContainerBinding extends EmptyBindingBase {
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public RootContainerBinding(final androidx.databinding.DataBindingComponent component, final View root) {
        // mapBindings fills a single slot, the root layout, and no id map is needed.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private RootContainerBinding(final androidx.databinding.DataBindingComponent component, final View root, final Object[] bindings) {
        // 0 local fields, matching onFieldChange() always returning false.
        super(component, root, 0);
        // All bits are set first; invalidateAll() at the end of the constructor narrows them to 1.
        this.mDirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            // Bit 1 keeps hasPendingBindings() true until the next executeBindings() clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Reports every variable id as handled even though nothing is stored, so setting any
        // variable changes nothing and requests no rebind.
        return true;
    }
}
