/*
 * Abstract base for the related-artists binding. It keeps the container layout and the
 * RecyclerView, and declares setters for the listener and the ArtistSection, which
 * RelatedArtistsBinding implements. The two TextView arguments are accepted by the constructor but
 * not stored, so subclasses can reach only containerLayout and relatedArtistsList.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.artist.sections.ArtistInteractionListener;
import app.model.ArtistSection;

public abstract class RelatedArtistsBindingBase extends ViewDataBinding {
    public final ConstraintLayout containerLayout;
    public final RecyclerView relatedArtistsList;
    public ArtistInteractionListener mListener;
    public ArtistSection mArtists;

    public RelatedArtistsBindingBase(final Object o, final View view, final int n, final ConstraintLayout containerLayout, final RecyclerView relatedArtistsList, final TextView textView, final TextView textView2) {
        super(o, view, n);
        this.containerLayout = containerLayout;
        this.relatedArtistsList = relatedArtistsList;
    }

    public abstract void setListener(final ArtistInteractionListener listener);

    public abstract void setArtists(final ArtistSection artists);
}
