/*
 * Base for an album list-item binding. It keeps the card, the layout container, the artwork and
 * the title view passed to its constructor, plus the album, title and presenter values that a
 * subclass fills through its variable setter and reads when it rebinds or handles a click.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.api.ItemBindingListener;
import app.model.Album;

public abstract class AlbumItemBinding3 extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView artwork;
    @NonNull
    public final TextView titleView;

    /**
     * The subclass reads these three values on every rebind and every click; writing them directly
     * marks no dirty bit, so only a write through the subclass's setVariable schedules a rebind.
     */
    public Album album;
    public String title;
    public ItemBindingListener presenter;

    public AlbumItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.facebook.drawee.view.SimpleDraweeView artwork
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.container = container;
        this.artwork = artwork;
        this.titleView = titleView;
    }
}
