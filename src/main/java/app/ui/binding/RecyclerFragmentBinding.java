/*
 * Abstract binding exposing a RecyclerView and a FragmentContainerView with three bindable
 * variables. RecyclerFragmentBindingImpl uses the status, the Boolean and the genre model to drive
 * the container's status display.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ResourceStatus;
import app.ui.media.ResourceViewModel;

public abstract class RecyclerFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final FragmentContainerView fragmentContainer;

    @Bindable
    public ResourceStatus mProfile;
    @Bindable
    public Boolean mSelected;
    @Bindable
    public ResourceViewModel mGenre;

    /**
     * The FrameLayout container is accepted but not stored. mGenre has no abstract setter; the
     * implementation sets it inside setVariable.
     */
    public RecyclerFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                   FrameLayout container, RecyclerView recycler, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setProfile(@Nullable ResourceStatus profile);

    public abstract void setSelected(@Nullable Boolean selected);
}
