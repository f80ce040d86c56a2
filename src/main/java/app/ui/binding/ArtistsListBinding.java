/*
 * Abstract base binding that holds a title text view and the artists recycler. Both are set once
 * from the views a subclass passes to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ArtistsListBinding extends ViewDataBinding {

    // views
    public final RecyclerView artistsRecycler;
    public final TextView titleView;

    public ArtistsListBinding
            (Object view, View root, int id, RecyclerView recyclerView, TextView textView) {
        super(view, root, id);

        this.artistsRecycler = recyclerView;

        this.titleView = textView;
    }
}
