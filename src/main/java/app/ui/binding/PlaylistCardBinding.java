/*
 * Base type for a playlist card binding. It holds the card, cover image and title views found in
 * the inflated layout, plus the variables a subclass binds into them: playlist, subtitle,
 * position, adapter and click handler. The setters for position and adapter are abstract, so the
 * subclass can mark them as changed and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.api.ItemBindingListener;
import app.model.Playlist;
import app.ui.media.PlaylistsAdapter;

public abstract class PlaylistCardBinding extends ViewDataBinding {


    public ItemBindingListener actionHandler;

    public String subtitle;

    public final CardView cardContainer;
    public final SimpleDraweeView coverImage;
    public PlaylistsAdapter viewModel;

    public abstract void setViewModel(PlaylistsAdapter viewModel);

    public Integer position;

    public abstract void setPosition(Integer position);

    public final TextView titleText;
    public Playlist playlist;

    /**
     * Receives views the subclass has already located; the three view fields are final and are set
     * only here.
     */
    public PlaylistCardBinding(Object _bindingComponent,
                               View root_,
                               int localFieldCount,
                               CardView cardContainer,
                               SimpleDraweeView coverImage,
                               TextView titleText) {
        super(_bindingComponent, root_, localFieldCount);
        this.cardContainer = cardContainer;
        this.coverImage = coverImage;
        this.titleText = titleText;
    }


}
