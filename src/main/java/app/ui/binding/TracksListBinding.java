/*
 * Base type for an artist section that lists tracks. It holds the container, the tracks
 * RecyclerView and a show-all text view, with an ArtistSection and an ArtistInteractionListener as
 * variables whose abstract setters a subclass implements to rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.artist.sections.ArtistInteractionListener;
import app.model.ArtistSection;

public abstract class TracksListBinding extends ViewDataBinding {


    public ArtistInteractionListener viewModel;

    public abstract void setViewModel(ArtistInteractionListener viewModel);

    public final ConstraintLayout emptyContainer;
    public final TextView showAll;
    public final RecyclerView tracksRecycler;
    public ArtistSection trackList;

    public abstract void setTrackList(ArtistSection trackList);

    /**
     * Stores three of the located views as final fields, set only here.
     */
    public TracksListBinding(Object _bindingComponent,
                             View root_,
                             int localFieldCount,
                             ConstraintLayout emptyContainer,
                             RecyclerView tracksRecycler, TextView showAll, TextView textTracks) {
        super(_bindingComponent, root_, localFieldCount);
        this.emptyContainer = emptyContainer;
        this.tracksRecycler = tracksRecycler;
        this.showAll = showAll;
    }


}
