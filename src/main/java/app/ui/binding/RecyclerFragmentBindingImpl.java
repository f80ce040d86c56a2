/*
 * Drives a FragmentContainerView's status display from a ResourceStatus, a Boolean and a
 * ResourceViewModel whose actionEvents LiveData holds a retry callback. The setters and the
 * LiveData observer set dirty bits. executeBindings then calls only those AppUtils adapters whose
 * inputs changed. The LiveData is watched through local field slot 0, so a new value arrives in
 * onFieldChange and triggers another pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ResourceStatus;
import app.ui.media.ResourceViewModel;
import app.onesignal.util.AppUtils;

import com.evderen.muzikna.R;

import kotlin.jvm.functions.Function0;

public class RecyclerFragmentBindingImpl extends RecyclerFragmentBinding {
    /**
     * Views found by ID: slot 2 is the FrameLayout and slot 3 the RecyclerView. Slot 1, the
     * fragment container, is found by its binding tag, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_genres, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }
    @NonNull
    public final ConstraintLayout mRootView;

    public RecyclerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private RecyclerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, which gives one observed-field slot, used for genre.actionEvents.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (FragmentContainerView) bindings[1]
            );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.fragmentContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setProfile((ResourceStatus) variable);
        }
        else if (10 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (31 == variableId) {
            // Genre has no typed setter, so this branch does the setter's work inline and marks
            // bit 0x8.
            this.mGenre = (ResourceViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(31);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable ResourceStatus Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGenreActionEvents((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change a LiveData reports, marks bit 0x1 and returns true;
     * ViewDataBinding then requests a rebind.
     */
    private boolean onChangeGenreActionEvents(androidx.lifecycle.MutableLiveData genreActionEvents, int fieldId) {
        // BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResourceStatus profile = mProfile;
        Boolean selected = mSelected;
        ResourceViewModel genre = mGenre;
        LiveData statusBindingActionEvents = null;
        Function0 androidxLifecycleLiveDataGetValueStatusBindingInt0 = null;

        // Mask 0x19 covers a new LiveData value (0x1), a new genre (0x8) and full invalidation
        // (0x10). Re-registering slot 0 moves the observer to the current genre's LiveData, or
        // drops it when genre is null. The LiveData is observed only while a lifecycle owner is
        // set on this binding.
        if ((dirtyFlags & 0x19L) != 0) {
                if (genre != null) {
                    // read genre.actionEvents
                    statusBindingActionEvents = genre.actionEvents;
                }

                updateLiveDataRegistration(0, statusBindingActionEvents);

                // The value is cast to a Kotlin Function0, so any other value type throws
                // ClassCastException. A null LiveData or a null value passes null on to
                // setViewStatusOnRetry.
                if (statusBindingActionEvents != null) {
                    // read genre.actionEvents.getValue()
                    androidxLifecycleLiveDataGetValueStatusBindingInt0 = (Function0) statusBindingActionEvents.getValue();
                }
        }
        // Each remaining branch pairs its own bit with 0x10: mask 0x14 for selected and 0x12 for
        // profile. For example, setSelected alone leaves only 0x4, so only setViewStatusIsEmpty
        // runs.
        if ((dirtyFlags & 0x14L) != 0) {
            AppUtils.setViewStatusIsEmpty(this.fragmentContainer, selected);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            AppUtils.setViewStatusOnRetry(this.fragmentContainer, androidxLifecycleLiveDataGetValueStatusBindingInt0);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            AppUtils.setViewStatus(this.fragmentContainer, profile);
        }
    }
    /**
     * Bits: 0x1 LiveData value, 0x2 profile, 0x4 selected, 0x8 genre, 0x10 everything. The
     * constructor's invalidateAll replaces this initial value with 0x10.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
