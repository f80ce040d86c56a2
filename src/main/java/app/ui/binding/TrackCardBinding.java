/*
 * Abstract binding holder for an artist card with a card view, art and thumbnail images and a
 * title; it keeps the bound Artist, position, visibility and item listener for a subclass to
 * apply. Only setPosition is declared here; the other values arrive through setVariable in the
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.api.ItemBindingListener;
import app.model.Artist;

public abstract class TrackCardBinding extends ViewDataBinding {

    public Artist trackItem;

    public Integer position;

    public Boolean visible;

    public final SimpleDraweeView artImage;

    public final CardView cardView;

    public final SimpleDraweeView thumbnailImage;

    public final TextView titleText;

    public ItemBindingListener itemActions;

    public abstract void setPosition(Integer position);

    public TrackCardBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, SimpleDraweeView artImage, SimpleDraweeView thumbnailImage, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.artImage = artImage;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
    }
}
