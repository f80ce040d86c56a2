/*
 * Base for bindings over a layout made of a container, a logo image and a status text, plus a
 * RouterViewModel for subclasses to read. UserDataBinding extends it, fills the three view fields
 * from its mapped views and sets mRouterViewModel in setVariable().
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.startup.router.RouterViewModel;

public abstract class LogoBindingBase extends ViewDataBinding {
    public final ConstraintLayout containerLayout;
    public final ImageView logoImage;
    public final TextView statusText;
    public RouterViewModel mRouterViewModel;

    public LogoBindingBase(final Object o, final View view, final int n, final ConstraintLayout containerLayout, final ImageView logoImage, final TextView statusText) {
        super(o, view, n);
        this.containerLayout = containerLayout;
        this.logoImage = logoImage;
        this.statusText = statusText;
    }
}
