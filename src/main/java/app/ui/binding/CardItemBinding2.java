package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.api.ItemBindingListener;
import app.model.Genre;

/**
 * Base for a card with an image and a title. listener, loaded and genre are variables for
 * subclasses to bind. setPosition has no backing field here.
 */
public abstract class CardItemBinding2 extends ViewDataBinding {
    public ItemBindingListener listener;
    public Boolean loaded;
    public Genre genre;
    public final CardView cardView;
    public final SimpleDraweeView imageView;
    public final TextView titleView;

    public CardItemBinding2(Object bindingComponent, View root, int localFieldCount, CardView cardView, SimpleDraweeView imageView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setLoaded(Boolean loaded);

    public abstract void setPosition(Integer position);
}
