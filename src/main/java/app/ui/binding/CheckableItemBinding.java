/*
 * Abstract binding holder for a checkable settings row; it keeps only the bound setting, and the
 * views passed to the constructor are not stored as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.startup.router.LayoutBindingFragment;

public abstract class CheckableItemBinding extends ViewDataBinding {

    public LayoutBindingFragment setting;

    public CheckableItemBinding(Object bindingComponent, View root, int localFieldCount, TextView descriptionTextview, ImageView imageView, TextView titleTextview) {
        super(bindingComponent, root, localFieldCount);
    }
}
