package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evderen.muzikna.R;

/**
 * Binding with no variables and no observed fields. e() only clears the dirty bit.
 */
public class RootContainerBinding extends EmptyBindingBase {
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public RootContainerBinding(final l.n.d component, final View root) {
        // 1 covers the single root view at index 0, so no id map is needed.
        this(component, root, ViewDataBinding.n(component, root, 1, null, null));
    }

    private RootContainerBinding(final l.n.d component, final View root, final Object[] bindings) {
        // 0 local fields, matching o() always returning false.
        super(component, root, 0);
        this.mDirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.k();
    }

    @Override
    public void e() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean j() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void k() {
        synchronized (this) {
            // Bit 1 keeps j() true until the next e() clears it.
            this.mDirtyFlags = 1L;
        }
        this.r();
    }

    @Override
    public boolean o(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean v(final int variableId, final Object variable) {
        return true;
    }
}
