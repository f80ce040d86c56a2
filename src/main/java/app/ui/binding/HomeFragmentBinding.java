/*
 * Base for the home screen binding. It keeps the list, the swipe-to-refresh layout and the
 * fragment container passed to its constructor, holds the HomeViewModel field, and declares
 * setters for the fragment and view model that a subclass implements to mark state dirty and
 * rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evderen.muzikna.ui.home.HomeFragment;

import app.home.presenter.HomeViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Written by the subclass's setViewModel, which also schedules a rebind; executeBindings reads
     * it once per pass.
     */
    public HomeViewModel viewModel;

    public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout
        , RecyclerView list
        , SwipeRefreshLayout refreshLayout
        , FragmentContainerView fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setFragment(@Nullable HomeFragment Fragment);
    public abstract void setViewModel(@Nullable HomeViewModel ViewModel);
}
