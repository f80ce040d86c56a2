/*
 * Binds a GenreDataSource to a genre list screen: the RecyclerView shows the genres, and the
 * container shows load status, empty state and a retry action. Setting the model (id 31) marks bit
 * 0x10 and requests a rebind; executeBindings then observes two of the model's LiveData fields in
 * registration slots 0 and 1. When either emits, onFieldChange sets bit 0x1 or 0x2 and returns
 * true so a new pass runs, and only the views fed by that LiveData are refreshed. Setters,
 * observers and the binding pass share dirtyFlags, touching it only under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.evderen.muzikna.R;

import app.model.BaseResource;
import app.model.Genre;
import app.model.GenreList;
import app.model.ResourceStatus;
import app.onesignal.util.AppUtils;
import app.ui.base2.BaseListFragment;
import app.ui.genres.GenreDataSource;

import java.util.List;

public class GenresFragmentBindingImpl extends FragmentContainerBinding  {

    public static final SparseIntArray childIndexById;
    static {
        childIndexById = new SparseIntArray();
        // Maps a view id to slot 3 of the bindings array, so mapBindings fills that slot by id
        // rather than by binding tag.
        childIndexById.put(R.id.fragment_genres, 3);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public GenresFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, childIndexById));
    }
    private GenresFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observation slots used with updateLiveDataRegistration.
        // Array slots 0 to 3 hold the root layout, the recycler, the container and the id-matched
        // FrameLayout.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycler.setTag(null);
        this.container.setTag("test123");
        root.setTag(R.id.dataBinding, this);
        // Leaves only the invalidate bit 0x40, which every mask below includes, so the first pass
        // reads the model and registers both observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            Boolean busy = (Boolean) variable;
        }
        else if (1 == variableId) {
            BaseListFragment fragment = (BaseListFragment) variable;
        }
        else if (31 == variableId) {
            // The model field comes from the base class. Bit 0x10 is part of masks 0x51, 0x52 and
            // 0x53, so a new model re-registers both observers and refreshes every bound view.
            this.model = (GenreDataSource) variable;
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(31);
            requestRebind();
        }
        else if (11 == variableId) {
            Boolean fetching = (Boolean) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the model's
        // actionEvents and 1 its resultLiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPositionsLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelGenresLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPositionsLiveData(androidx.lifecycle.MutableLiveData viewModelPositionsLiveData, int fieldId) {
        // fieldId 0 means the LiveData's whole value changed; returning true makes the binding
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGenresLiveData(androidx.lifecycle.MutableLiveData viewModelGenresLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        final GenreDataSource viewModel = model;
        kotlin.jvm.functions.Function0 positionsValue;
        ResourceStatus genresStatus;
        boolean genresDataIsNull;
        List<Genre> genres;

        // 0x53 joins both LiveData bits with the model and invalidate bits. For example, a
        // resultLiveData emission gives 0x2, which enters only the 0x52 block and leaves the retry
        // action unchanged.
        if ((dirtyFlags & 0x53L) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                LiveData viewModelPositionsLiveData;
                if (viewModel != null) {
                    viewModelPositionsLiveData = viewModel.actionEvents;
                } else {
                    viewModelPositionsLiveData = null;
                }
                // Registering on every pass moves slot 0 to the current model's LiveData, or drops
                // the observer when the model is null.
                updateLiveDataRegistration(0, viewModelPositionsLiveData);
                if (viewModelPositionsLiveData != null) {
                    // The value is cast to a no-argument Kotlin function, which is later handed to
                    // the container as its retry action.
                    positionsValue = (kotlin.jvm.functions.Function0) viewModelPositionsLiveData.getValue();
                } else {
                    positionsValue = null;
                }
            } else {
                positionsValue = null;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData viewModelGenresLiveData;
                if (viewModel != null) {
                    viewModelGenresLiveData = viewModel.resultLiveData;
                } else {
                    viewModelGenresLiveData = null;
                }
                updateLiveDataRegistration(1, viewModelGenresLiveData);
                BaseResource genresResource;
                if (viewModelGenresLiveData != null) {
                    genresResource = (BaseResource) viewModelGenresLiveData.getValue();
                } else {
                    genresResource = null;
                }
                GenreList genresData;
                if (genresResource != null) {
                    genresData = (GenreList) genresResource.data;
                    // A null resource leaves both status and data null, so the container gets a
                    // null status and an empty flag of true.
                    genresStatus = genresResource.status;
                } else {
                    genresStatus = null;
                    genresData = null;
                }
                if (genresData != null) {
                    genres = genresData.getGenres();
                } else {
                    genres = null;
                }
                genresDataIsNull = genresData == null;
                // 0x100 and 0x80 live only in this local copy and record whether genre data was
                // present, for the empty check below.
                if (genresDataIsNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            } else {
                genresStatus = null;
                genres = null;
                genresDataIsNull = false;
            }
        } else {
            genresStatus = null;
            positionsValue = null;
            genres = null;
            genresDataIsNull = false;
        }
        // The list's emptiness is taken only when data was present; a GenreList whose getGenres()
        // returns null counts as not empty.
        boolean genresIsEmpty = (dirtyFlags & 0x80L) != 0 && genres != null ? genres.isEmpty() : false;
        boolean showEmpty = false;
        // For example, present data holding an empty list gives true, while two genres give false.
        if ((dirtyFlags & 0x52L) != 0) {
            // missing data counts as empty
            showEmpty = genresDataIsNull ? true : genresIsEmpty;
        }
        // batch finished
        if ((dirtyFlags & 0x52L) != 0) {
            // On every genres pass the list, the empty flag and the status are written in this
            // order, even when the values are null.
            AppUtils.setListItems(this.recycler, genres, null);
            AppUtils.setViewStatusIsEmpty(this.container, showEmpty);
            AppUtils.setViewStatus(this.container, genresStatus);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Only a model or actionEvents change reaches this step, so genre emissions never
            // replace the retry action.
            AppUtils.setViewStatusOnRetry(this.container, positionsValue);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.positionsLiveData
        flag 1 (0x2L): viewModel.genresLiveData
        flag 4 (0x10L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): genre data present
        flag 8 (0x100L): genre data missing
    flag mapping end*/
}
