/*
 * Abstract data-binding holder for a layout with two MaterialButtons. It keeps those buttons as
 * final fields and exposes a bindable KeepDownloadsDialogViewModel, leaving the binding logic to
 * concrete subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.keepdownloads.KeepDownloadsDialogViewModel;

/**
 * Action buttons
 */
public abstract class ActionButtonsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton leftButton;
    @NonNull
    public final MaterialButton rightButton;

    @Bindable
    public KeepDownloadsDialogViewModel viewModel;

    public ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   MaterialButton leftButton, MaterialButton rightButton,
                                   TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }
}
