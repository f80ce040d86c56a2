/*
 * Holds the views of an artist screen so a concrete binding can fill them and callers can reach
 * them by field. The views are final and assigned once in the constructor, and viewModel is the
 * only mutable field. The abstract setters let callers pass the artist, fragment and view model
 * without depending on the concrete class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.artist.sections.ArtistViewModel;
import app.model.Album;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.evderen.muzikna.ui.artist.ArtistFragment;

public abstract class ArtistFragmentBinding extends ViewDataBinding {

    /**
     * Has no initial value, so it is null until set.
     */
    public ArtistViewModel viewModel;
    public final ImageView backImage;
    public final ImageView coverImage;
    public final MaterialButton followButton;
    public final SimpleDraweeView artistImage;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final TextView nameText;
    public final TextView followersText;
    public final TextView genresText;
    public final TextView bioText;
    public final FragmentContainerView fragmentContainer;

    public ArtistFragmentBinding(Object object0, View view0, int v, ImageView imageView0, ImageView imageView1, MaterialButton materialButton0, SimpleDraweeView simpleDraweeView0, ImageView imageView2, MotionLayout motionLayout0, NestedScrollView nestedScrollView0, RecyclerView recyclerView0, TextView textView0, TextView textView1, TextView textView2, TextView textView3, FragmentContainerView fragmentContainerView0) {
        // The first three arguments go to ViewDataBinding as the binding component, the root view
        // and the number of observed local fields.
        super(object0, view0, v);
        this.backImage = imageView0;
        this.coverImage = imageView1;
        this.followButton = materialButton0;
        this.artistImage = simpleDraweeView0;
        this.scrollView = nestedScrollView0;
        this.recyclerView = recyclerView0;
        this.nameText = textView0;
        this.followersText = textView1;
        this.genresText = textView2;
        this.bioText = textView3;
        this.fragmentContainer = fragmentContainerView0;
    }

    public abstract void setArtist(Album arg1);

    public abstract void setFragment(ArtistFragment arg1);

    public abstract void setViewModel(ArtistViewModel arg1);
}
