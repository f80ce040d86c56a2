/*
 * Minimal ViewDataBinding base that adds no views or variables. Subclasses pass the local field
 * count straight to the superclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBindingBase extends ViewDataBinding {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public EmptyBindingBase(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
