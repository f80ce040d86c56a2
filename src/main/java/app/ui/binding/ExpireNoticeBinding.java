/*
 * Abstract binding holder for an expiry notice; it keeps the dismiss callback and declares its
 * setter, while the image and text views passed in are not stored as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.actions.ActionCallback;

public abstract class ExpireNoticeBinding extends ViewDataBinding {

    public ActionCallback dismissAction;

    public abstract void setDismissAction(ActionCallback listItem);

    public ExpireNoticeBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView titleTextView, TextView versionTextView) {
        super(bindingComponent, root, localFieldCount);
    }
}
