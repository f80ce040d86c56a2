/*
 * Holds references to a layout's views (a Lottie animation, two image views, a Fresco artwork
 * view, a circular progress ring and four text views) plus five bindable variables for a concrete
 * subclass to read. The subclass must implement the four abstract setters. mSummary has no
 * abstract setter in this class, so it is assigned directly or through a subclass's own code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.api.ItemBindingListener;
import app.model.Playlist;
import app.model.Track;
import app.ui.base2.TrackListAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class AnimatedHeaderBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final SimpleDraweeView artwork;
    @NonNull
    public final CircularProgressBar progressRing;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView statusText;
    @Bindable
    public ItemBindingListener mSummary;
    @Bindable
    public Track mProfile;
    @Bindable
    public Playlist mPlaylist;
    @Bindable
    public TrackListAdapter.PlayState mItemState;
    @Bindable
    public TrackListAdapter mItem;

    /**
     * Each view is stored exactly as passed. localFieldCount is handed to ViewDataBinding, which
     * uses it to size its table of observed fields.
     */
    public AnimatedHeaderBinding(Object bindingComponent, View root, int localFieldCount,
                          LottieAnimationView animation, ImageView imageLeft, ImageView imageRight,
                          SimpleDraweeView artwork, CircularProgressBar progressRing, TextView titleText,
                          TextView subtitleText, TextView detailText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.animation = animation;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.artwork = artwork;
        this.progressRing = progressRing;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
    }

    /**
     * Setters are declared for four of the five bindable variables, and each parameter type
     * matches its field: setItem takes the adapter, setItemState its PlayState, setPlaylist a
     * Playlist and setProfile a Track.
     */
    public abstract void setItem(@Nullable TrackListAdapter item);

    public abstract void setItemState(@Nullable TrackListAdapter.PlayState itemState);

    public abstract void setPlaylist(@Nullable Playlist playlist);

    public abstract void setProfile(@Nullable Track profile);
}
