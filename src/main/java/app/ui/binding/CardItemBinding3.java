/*
 * Abstract binding base for a playlist card. It holds the card, artwork and title views, plus
 * three variables that a subclass sets and binds: the playlist, the art title used in transition
 * names, and the click listener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.api.ItemBindingListener;
import app.model.Playlist;

public abstract class CardItemBinding3 extends ViewDataBinding{

    // Databinding tracking
    public Playlist item;
    public String artTitle;
    public ItemBindingListener listener;

    // Views
    public final CardView card;
    public final SimpleDraweeView artwork;
    public final TextView titleText;

    public CardItemBinding3(Object bindingComponent, View root, int localFieldCount
                              , CardView card, SimpleDraweeView artwork, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.artwork = artwork;
        this.titleText = titleText;
    }

}
