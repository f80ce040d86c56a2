/*
 * Abstract base binding that holds a genre data-source variable plus a recycler and a fragment
 * container view. A subclass supplies the variable after construction, while the two views are set
 * once from the constructor arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.genres.GenreDataSource;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    // variables
    public GenreDataSource model;
    // views
    public final RecyclerView recycler;
    public final FragmentContainerView container;

    public FragmentContainerBinding
            (Object view, View root, int id, FrameLayout fragmentHost,
             RecyclerView recyclerView, FragmentContainerView container) {
        super(view, root, id);
        this.recycler = recyclerView;
        this.container = container;
    }
}
