/*
 * Holds the list and fragment container views for a binding, set once at construction, plus an
 * ArtistsViewModel reference kept in a plain mutable field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.media.ArtistsViewModel;

public abstract class ListContainerBindingBase extends ViewDataBinding {
    public final RecyclerView list;
    public final FragmentContainerView fragmentContainer;
    public ArtistsViewModel mViewModel;

    public ListContainerBindingBase(final Object o, final View view, final int n, final RecyclerView list, final FragmentContainerView fragmentContainer) {
        super(o, view, n);
        this.list = list;
        this.fragmentContainer = fragmentContainer;
    }
}
