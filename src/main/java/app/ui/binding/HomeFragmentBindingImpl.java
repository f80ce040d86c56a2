/*
 * Binds a HomeViewModel to the home screen: the list shows playlist groups, the fragment container
 * shows status, empty state and retry action, and the refresh spinner stops when loading ends.
 * setViewModel (id 31) sets bit 0x10, and executeBindings reads the model's loading, actionEvents
 * and playlistsState LiveData, registering them in observation slots 0, 1 and 2. An emission calls
 * onFieldChange, which sets bit 0x1, 0x2 or 0x4 and triggers a pass that refreshes only the views
 * fed by that LiveData. Setters, observers and the pass all read and write dirtyFlags under this
 * object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evderen.muzikna.R;
import com.evderen.muzikna.ui.home.HomeFragment;

import java.util.List;

import app.model.BaseResource;
import app.model.ItemGroup;
import app.model.MediaList;
import app.model.ResourceStatus;
import app.onesignal.util.AppUtils;
import app.home.presenter.HomeViewModel;

public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

    public static final SparseIntArray sparseIds;
    static {
        sparseIds = new SparseIntArray();
        // Slot 4 is filled by matching this view id; it is the FrameLayout passed to the base
        // constructor.
        sparseIds.put(R.id.fragment_home, 4);
    }
    @NonNull
    public final FrameLayout rootLayout;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sparseIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots hold 0 the root FrameLayout, 1 the refresh layout, 2 the list, 3 the
        // fragment container and 4 the id-matched FrameLayout. The 3 is the number of LiveData
        // observation slots.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        this.refreshLayout.setTag(null);
        this.fragmentContainer.setTag("test");
        root.setTag(R.id.dataBinding, this);
        // Leaves only the invalidate bit 0x40, which every mask in executeBindings contains, so
        // the first pass registers all three observers.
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
        if (1 == variableId) {
            HomeFragment fragment = (HomeFragment) variable;
        }
        else if (31 == variableId) {
            // Routing through setViewModel means a direct call and a variable-id call mark the
            // same bit and notify the same id.
            setViewModel((HomeViewModel) variable);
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
    public void setFragment(@Nullable HomeFragment Fragment) {
    }
    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of masks 0x51, 0x52 and 0x54, so a new view model re-reads and
            // re-registers all three LiveData fields.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls: 0 loading, 1 actionEvents, 2
        // playlistsState.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelActionEvents((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelPlaylistsState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData ViewModelLoading, int fieldId) {
        // fieldId 0 means the LiveData's value changed; returning true makes the binding schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionEvents(androidx.lifecycle.MutableLiveData ViewModelActionEvents, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaylistsState(androidx.lifecycle.MutableLiveData ViewModelPlaylistsState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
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
        final HomeViewModel viewModel = this.viewModel;
        boolean loadingFinished;
        kotlin.jvm.functions.Function0 actionEventsValue;
        ResourceStatus playlistsStateStatus;
        boolean playlistsStateDataIsNull;
        List<ItemGroup> dataItems;

        // 0x57 is any LiveData bit plus the model or invalidate bit. For example, a loading
        // emission gives 0x1, which enters only the 0x51 block and later touches only the refresh
        // layout.
        if ((dirtyFlags & 0x57L) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                LiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                // Registration follows the current model, so replacing or clearing it moves or
                // removes the observer. In the next step safeUnbox maps a null LiveData or a null
                // value to false, which counts as finished, while a value of true does not.
                updateLiveDataRegistration(0, viewModelLoading);
                // true once the loading flag is no longer set
                loadingFinished = safeUnbox(!safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null));
            } else {
                loadingFinished = false;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData viewModelActionEvents;
                if (viewModel != null) {
                    viewModelActionEvents = viewModel.actionEvents;
                } else {
                    viewModelActionEvents = null;
                }
                updateLiveDataRegistration(1, viewModelActionEvents);
                if (viewModelActionEvents != null) {
                    actionEventsValue = (kotlin.jvm.functions.Function0) viewModelActionEvents.getValue();
                } else {
                    actionEventsValue = null;
                }
            } else {
                actionEventsValue = null;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                LiveData viewModelPlaylistsState;
                if (viewModel != null) {
                    viewModelPlaylistsState = viewModel.playlistsState;
                } else {
                    viewModelPlaylistsState = null;
                }
                updateLiveDataRegistration(2, viewModelPlaylistsState);
                BaseResource playlistsStateGet;
                if (viewModelPlaylistsState != null) {
                    playlistsStateGet = (BaseResource) viewModelPlaylistsState.getValue();
                } else {
                    playlistsStateGet = null;
                }
                MediaList playlistsStateGetData;
                if (playlistsStateGet != null) {
                    playlistsStateStatus = playlistsStateGet.status;
                    playlistsStateGetData = (MediaList) playlistsStateGet.data;
                } else {
                    playlistsStateGetData = null;
                    playlistsStateStatus = null;
                }
                if (playlistsStateGetData != null) {
                    dataItems = playlistsStateGetData.getItems();
                } else {
                    dataItems = null;
                }
                // 0x100 and 0x80 exist only in this local copy of the flags and record whether a
                // MediaList was present.
                playlistsStateDataIsNull = playlistsStateGetData == null;
                if (playlistsStateDataIsNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            } else {
                dataItems = null;
                playlistsStateStatus = null;
                playlistsStateDataIsNull = false;
            }
        } else {
            actionEventsValue = null;
            dataItems = null;
            playlistsStateStatus = null;
            playlistsStateDataIsNull = false;
            loadingFinished = false;
        }
        // Present data with a null items list counts as not empty, and present data with zero
        // items counts as empty.
        boolean dataItemsIsEmpty = (dirtyFlags & 0x80L) != 0 && dataItems != null ? dataItems.isEmpty() : false;
        if ((dirtyFlags & 0x54L) != 0) {
            // missing data counts as empty
            if (playlistsStateDataIsNull) {
                dataItemsIsEmpty = true;
            }
        } else {
            // Outside a playlists pass the flag is reset, and the writes below are skipped in that
            // case anyway.
            dataItemsIsEmpty = false;
        }
        // batch finished
        if ((dirtyFlags & 0x54L) != 0) {
            // On every playlists pass the list, the empty flag and the status are written,
            // including nulls after the model is cleared.
            AppUtils.setListItems(this.list, dataItems, null);
            AppUtils.setViewStatusIsEmpty(this.fragmentContainer, dataItemsIsEmpty);
            AppUtils.setViewStatus(this.fragmentContainer, playlistsStateStatus);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            SwipeRefreshLayout refreshLayout = this.refreshLayout;
            // The spinner is only ever turned off here; a loading value of true leaves it as it
            // is.
            if (loadingFinished) {
                refreshLayout.setRefreshing(false);
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Only a change to the model or to actionEvents replaces the retry action.
            AppUtils.setViewStatusOnRetry(this.fragmentContainer, actionEventsValue);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.actionEvents
        flag 2 (0x4L): viewModel.playlistsState
        flag 4 (0x10L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): playlist data present
        flag 8 (0x100L): playlist data missing
    flag mapping end*/
}
