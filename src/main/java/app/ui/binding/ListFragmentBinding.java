/*
 * Abstract binding holder for a screen with a list. It keeps the root layout and the RecyclerView,
 * plus the bound artist section and interaction listener, and leaves the setters for those two
 * values to a subclass. The title and version text views passed to the constructor are not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.artist.sections.ArtistInteractionListener;
import app.model.ArtistSection;

public abstract class ListFragmentBinding extends ViewDataBinding {

    public ArtistSection channelItem;

    public ArtistInteractionListener listState;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public ListFragmentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootView, RecyclerView recyclerView, TextView titleTextView, TextView versionTextView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
    }

    public abstract void setListState(ArtistInteractionListener listState);

    public abstract void setChannelItem(ArtistSection channelItem);
}
