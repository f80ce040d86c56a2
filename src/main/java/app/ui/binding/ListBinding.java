/*
 * Abstract binding for a list row that holds a ConstraintLayout root and a RecyclerView. It also
 * exposes a bindable ArtistSection and ArtistInteractionListener, which subclasses accept through
 * the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.artist.sections.ArtistInteractionListener;
import app.model.ArtistSection;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @Bindable
    public ArtistSection track;

    @Bindable
    public ArtistInteractionListener listViewModel;

    @NonNull
    public final RecyclerView trackList;

    /**
     * Only the root layout and the RecyclerView are kept as fields; the two TextView arguments are
     * not stored by this constructor.
     */
    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          ConstraintLayout constraintLayout,
                          RecyclerView trackList, TextView secondaryText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = constraintLayout;
        this.trackList = trackList;
    }

    /**
     * Abstract hooks that a concrete binding implements to accept the listener and the
     * ArtistSection for this row.
     */
    public abstract void setViewModel(ArtistInteractionListener artistViewModel);
    public abstract void setItem(ArtistSection item);
}
