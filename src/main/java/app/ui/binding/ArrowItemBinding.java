/*
 * Abstract data-binding holder for a row with a title and an icon: it keeps the two views and the
 * bound item, and leaves the setters for both binding variables to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.UserProfileAdapter;
import app.model.ProfileLibraryItem;

public abstract class ArrowItemBinding extends ViewDataBinding {

    public ProfileLibraryItem actionItem;

    public final ImageView arrowIcon;

    public final TextView titleText;


    /**
     * The arrowImageView argument is not stored; arrowIcon takes the last ImageView argument
     * instead.
     */
    public ArrowItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrowImageView, TextView titleTextView, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleTextView;
        this.arrowIcon = imageView;
    }

    public abstract void setImageSource(UserProfileAdapter imageSource);

    public abstract void setActionItem(ProfileLibraryItem actionItem);
}
