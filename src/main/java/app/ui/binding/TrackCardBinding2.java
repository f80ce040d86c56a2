/*
 * Abstract binding for a card layout with a cover image, two icons and three TextViews. It exposes
 * a bindable Playlist, display name and PlaylistListener for a concrete subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.home.presenter.PlaylistListener;
import app.model.Playlist;

public abstract class TrackCardBinding2 extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView coverImage;

    @NonNull
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;


    @Bindable
    public Playlist albumItem;
    @Bindable
    public String displayName;

    @Bindable
    public PlaylistListener artistViewModel;

    public TrackCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView leftIcon, ImageView rightIcon, SimpleDraweeView coverImage,
                               TextView titleText, TextView subtitleText, TextView durationText) {

        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }
}
