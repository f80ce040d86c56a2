/*
 * Declares the view reference and bindable callback for a layout built around a MaterialButton;
 * because the class is abstract and setModel has no body, a concrete subclass must supply setModel
 * and the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.ActionCallback;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;

    @Bindable
    public ActionCallback mModel;

    /**
     * Of the views passed in, only the MaterialButton is kept as a field; the two text views and
     * the image view are accepted but not stored.
     */
    public ActionButtonBinding(Object bindingComponent, View root, int localFieldCount, TextView actionButton,
                                  TextView statusText, ImageView imageView, MaterialButton button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setModel(@Nullable ActionCallback model);
}
