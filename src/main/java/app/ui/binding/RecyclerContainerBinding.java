/*
 * Abstract binding base for a layout with a frame container and a recycler view; its constructor
 * forwards only the binding component, the root and the observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

// Data binding implementation
//--------------------------------------------------------------------------------------------------
public abstract class RecyclerContainerBinding extends ViewDataBinding {

    public RecyclerContainerBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout container, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
    }

}
