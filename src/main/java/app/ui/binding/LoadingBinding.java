/*
 * Abstract binding for a layout with a frame container, a progress bar, a divider and two nested
 * bindings (an ExpireNoticeBinding and an ActionButtonBinding), plus a bindable
 * NetworkStateViewModel; a concrete subclass supplies the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.connection.NetworkStateViewModel;

public abstract class LoadingBinding extends ViewDataBinding {

    @NonNull
    public final ExpireNoticeBinding mContent;
    @NonNull
    public final FrameLayout mContainer;
    @NonNull
    public final ProgressBar mProgress;
    @NonNull
    public final ActionButtonBinding mEmpty;
    @NonNull
    public final View mDivider;

    @Bindable
    public NetworkStateViewModel mState;

    /**
     * Each view and nested binding is stored as given. No setter for mState is declared here.
     */
    public LoadingBinding(Object bindingComponent, View root, int localFieldCount, ExpireNoticeBinding content,
                   FrameLayout container, ProgressBar progress, ActionButtonBinding empty, View divider) {
        super(bindingComponent, root, localFieldCount);
        mContent = content;
        mContainer = container;
        mProgress = progress;
        mEmpty = empty;
        mDivider = divider;
    }
}
