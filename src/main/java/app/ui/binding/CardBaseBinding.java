/*
 * Abstract holder for a card layout's four views and four bound variables; subclasses supply the
 * setters and the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.api.ItemBindingListener;
import app.model.Artist;

public abstract class CardBaseBinding extends ViewDataBinding {

    // variables
    public ItemBindingListener viewModel;
    public java.lang.Integer spacing;
    public java.lang.Boolean selected;
    public Artist item;
    // views
    public final CardView card;
    public final SimpleDraweeView artwork;
    public final SimpleDraweeView cover;
    public final TextView titleText;

    /**
     * Views arrive already looked up and are kept in final fields, fixed for the binding's
     * lifetime.
     */
    public CardBaseBinding(Object bindingComponent, View root, int localFieldCount
        , CardView card
        , SimpleDraweeView Artwork
        , SimpleDraweeView Cover
        , TextView titleText
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields a subclass may
        // register.
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.artwork = Artwork;
        this.cover = Cover;
        this.titleText = titleText;
    }
}
