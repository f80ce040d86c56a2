/*
 * Abstract binding base for an artist header. It keeps final references to a root constraint
 * layout, two image views and three text views, and declares setters for an artist, a
 * contributions section and a presenter, which concrete bindings implement to push those values
 * into the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.artist.sections.ArtistInteractionListener;
import app.model.Album;
import app.model.ArtistSection;

public abstract class ArtistHeaderBinding extends ViewDataBinding {
    /**
     * Typed as Album, and setArtist takes the same type.
     */
    public Album artist;
    public ArtistSection contributions;
    public ArtistInteractionListener presenter;
    public final ConstraintLayout rootLayout;
    public final SimpleDraweeView imageView;
    public final SimpleDraweeView backgroundView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView bodyView;

    // The fifth view argument is not kept by this binding.
    public ArtistHeaderBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, SimpleDraweeView imageView, SimpleDraweeView backgroundView, TextView titleView, TextView skippedView, TextView subtitleView, TextView bodyView) {
        // localFieldCount is forwarded so the superclass can size its observer slots for the
        // concrete binding.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.backgroundView = backgroundView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
    }

    public abstract void setArtist(Album artist);

    public abstract void setPresenter(ArtistInteractionListener presenter);

    public abstract void setContributions(ArtistSection contributions);
}
