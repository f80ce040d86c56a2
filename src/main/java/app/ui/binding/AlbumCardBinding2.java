/*
 * Abstract data-binding base for an album card layout. A concrete subclass passes in the card,
 * root layout, image and title views it found in the inflated tree, and this class keeps them in
 * final fields. Next to them sit the four variables that the subclass binds into the views or
 * reads when the card is clicked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.api.ItemBindingListener;
import app.model.Album;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AlbumCardBinding2 extends ViewDataBinding {

    // variables
    public ItemBindingListener viewModel;

    public String transitionName;

    public Album album;

    public Integer position;

    // views
    public final CardView cardView;

    public final ConstraintLayout rootLayout;

    public final SimpleDraweeView imageView;

    public final TextView titleView;

    public AlbumCardBinding2
            (Object view, View root, int id, CardView cardView, ConstraintLayout constraintLayout,
             SimpleDraweeView simpleDraweeView, TextView textView) {
        super(view, root, id);

        this.cardView = cardView;

        this.rootLayout = constraintLayout;

        this.imageView = simpleDraweeView;

        this.titleView = textView;
    }
}
