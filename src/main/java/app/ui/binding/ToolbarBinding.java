/*
 * Abstract binding base for a toolbar layout; its constructor forwards only the binding component,
 * the root and the observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

// Data binding implementation
//--------------------------------------------------------------------------------------------------
public abstract class ToolbarBinding extends ViewDataBinding {

    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount
            , Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
    }

}
