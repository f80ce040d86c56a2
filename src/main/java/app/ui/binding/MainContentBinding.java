/*
 * Abstract binding for a screen layout made of an AppBarLayout, a nested-scroll coordinator
 * layout, a RecyclerView, a fragment container and an included collapsing-header layout; the
 * constructor only stores these views for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evderen.muzikna.helpers.customview.NestedScrollCoordinatorLayout;

public abstract class MainContentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding for the included header layout, so the header's views are reached through
     * this object rather than directly.
     */
    @NonNull
    public final CollapsingHeaderBinding includedLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final NestedScrollCoordinatorLayout coordinatorLayout;

    public MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppBarLayout appBar, CollapsingHeaderBinding includedLayout,
                                 NestedScrollCoordinatorLayout coordinatorLayout,
                                 RecyclerView recyclerView, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.includedLayout = includedLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.fragmentContainer = fragmentContainer;
    }
}
