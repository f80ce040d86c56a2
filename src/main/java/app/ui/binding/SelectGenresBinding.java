/*
 * Abstract binding for a layout with a search field, a submit area, a rounded-corner progress bar,
 * a list and a fragment container, driven by a bindable Float progress and a ViewClickCallback.
 * SelectGenresBindingImpl implements the two setters and maps the progress onto the submit area's
 * state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ViewClickCallback;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

public abstract class SelectGenresBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final FrameLayout submitContainer;
    @NonNull
    public final LinearLayout submitLayout;
    @NonNull
    public final RoundCornerProgressBar progressBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @Bindable
    public Float mProgress;
    @Bindable
    public ViewClickCallback mGenresSelector;

    /**
     * Of the eight views passed in, the linear recycler container and the text view are not kept
     * as fields; the other six are stored as given.
     */
    public SelectGenresBinding(Object bindingComponent, View root, int localFieldCount,
                               EditText searchInput, FrameLayout submitContainer, LinearLayout submitLayout,
                               LinearLayout linearRecyclerContainer, RoundCornerProgressBar progressBar,
                               RecyclerView recycler, TextView textSelectGenres, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.submitContainer = submitContainer;
        this.submitLayout = submitLayout;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * Progress is nullable; the implementation treats null as 0.
     */
    public abstract void setProgress(@Nullable Float progress);

    public abstract void setGenresSelector(@Nullable ViewClickCallback selector);
}
