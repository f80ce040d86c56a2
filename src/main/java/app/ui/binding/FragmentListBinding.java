/*
 * Abstract binding base for a list screen: it keeps a RecyclerView and a FragmentContainerView and
 * exposes an AlbumsViewModel variable for concrete bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.media.AlbumsViewModel;

public abstract class FragmentListBinding extends ViewDataBinding {
    public AlbumsViewModel viewModel;
    public final RecyclerView recyclerView;
    public final FragmentContainerView fragmentContainer;

    /**
     * Views arrive already mapped; this base only stores them.
     */
    public FragmentListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.fragmentContainer = fragmentContainer;
    }

}
