/*
 * Abstract binding holder for a card showing an Artist, with its art image and title. It keeps the
 * card, image and title views and the bound values (item, position, visibility, adapter and title
 * text), and declares a setter for each so a subclass can mark them dirty and rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.media.ArtistsAdapter;
import app.model.Artist;

public abstract class PlayerCardBinding extends ViewDataBinding {

    public Artist trackItem;

    public Integer position;

    public Boolean visible;

    public ArtistsAdapter playbackState;

    public String title;

    public final SimpleDraweeView artImage;

    public final TextView titleText;

    public abstract void setVisible(Boolean visible);
    public abstract void setPosition(Integer position);
    public abstract void setPlaybackState(ArtistsAdapter listItem);
    public abstract void setTrackItem(Artist trackItem);
    public abstract void setTitle(String title);

    public final CardView cardView;

    public PlayerCardBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, SimpleDraweeView imageView, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.artImage = imageView;
        this.titleText = titleText;
    }
}
