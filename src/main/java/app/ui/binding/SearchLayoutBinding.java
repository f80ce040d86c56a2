/*
 * Base type for the search screen binding. It keeps the content frame, results list and fragment
 * container views and a SearchState variable, whose abstract setter lets a subclass mark the state
 * as changed and rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.search.SearchState;

public abstract class SearchLayoutBinding extends ViewDataBinding {


    public SearchState state;

    public abstract void setState(SearchState state);

    public final FrameLayout contentFrame;
    public final FragmentContainerView fragmentContainer;
    public final RecyclerView resultsList;

    /**
     * The view fields are final and are filled once from views the subclass has located.
     */
    public SearchLayoutBinding(Object _bindingComponent,
                               View root_,
                               int localFieldCount,
                               FrameLayout contentFrame,
                               RecyclerView resultsList,
                               FragmentContainerView fragmentContainer) {
        super(_bindingComponent, root_, localFieldCount);
        this.contentFrame = contentFrame;
        this.resultsList = resultsList;
        this.fragmentContainer = fragmentContainer;
    }


}
