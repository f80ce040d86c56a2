/*
 * Holds the root layout and RecyclerView of a list bound to an ArtistSection and an
 * ArtistInteractionListener. The view references are final, and the abstract setters let callers
 * supply the section and listener without knowing the concrete class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.artist.sections.ArtistInteractionListener;
import app.model.ArtistSection;

public abstract class TrackListBinding extends ViewDataBinding {

    /**
     * Both fields start as null and stay mutable, unlike the final view references.
     */
    public ArtistSection item;
    public ArtistInteractionListener viewModel;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public TrackListBinding(Object object0, View view0, int v, ConstraintLayout constraintLayout0, RecyclerView recyclerView0, TextView textView0, TextView textView1) {
        super(object0, view0, v);
        this.rootLayout = constraintLayout0;
        this.recyclerView = recyclerView0;
    }

    public abstract void setItem(ArtistSection arg1);

    public abstract void setViewModel(ArtistInteractionListener arg1);
}
