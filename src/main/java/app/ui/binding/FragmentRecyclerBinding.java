/*
 * Abstract binding base that keeps a RecyclerView and a FragmentContainerView and exposes a
 * PlaylistsViewModel variable for concrete bindings to read when binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.media.PlaylistsViewModel;

public abstract class FragmentRecyclerBinding extends ViewDataBinding {
    public PlaylistsViewModel viewModel;
    public final RecyclerView recyclerView;
    public final FragmentContainerView fragmentContainer;

    /**
     * localFieldCount is forwarded so the superclass can size its observer slots.
     */
    public FragmentRecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.fragmentContainer = fragmentContainer;
    }
}
