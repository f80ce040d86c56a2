/*
 * Base for a media-entity list-item binding. It keeps the thumbnail, artwork, title and subtitle
 * views passed to its constructor and declares setters for the item and the UserListsAdapter view
 * model, leaving both setters and any rebinding they trigger to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.base.MediaEntity;
import app.profile.UserListsAdapter;

public abstract class ArtistItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView artwork;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * The subclass reads these fields when binding; setItem and setViewModel are the declared way
     * to change them.
     */
    public MediaEntity item;
    public UserListsAdapter viewModel;

    public ArtistItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView thumbnail
        , com.facebook.drawee.view.SimpleDraweeView artwork
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.artwork = artwork;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setItem(@Nullable app.model.base.MediaEntity Item);
    public abstract void setViewModel(@Nullable UserListsAdapter ViewModel);
}
