/*
 * Binds an artist list panel to an ArtistsViewModel. It observes two LiveData sources on the view
 * model, a retry action and a loading result, and pushes the artists, an empty flag, the status
 * and the retry action into the RecyclerView and the fragment container. Setting the view model
 * marks bit 0x10, LiveData changes arrive through onFieldChange as bits 1 and 2, and invalidateAll
 * marks 0x40. executeBindings registers both sources again on each relevant pass, so after the
 * view model is replaced the new one's LiveData is observed instead of the old one's.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.muzikna.R;

import app.model.Artist;
import app.model.ArtistList;
import app.model.BaseResource;
import app.model.ResourceStatus;
import app.onesignal.util.AppUtils;
import app.ui.base2.BaseListFragment;
import app.ui.media.ArtistsViewModel;

import java.util.List;

public class PlaylistPanelBindingImpl extends ListContainerBindingBase {

    public final LinearLayout container;
    /**
     * Bits: 1 retry source changed, 2 result source changed, 0x10 view model set, 0x40 full
     * refresh. Bits 128 and 256 are set only on the local copy during a pass.
     */
    public long dirtyFlags;

    public PlaylistPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three tagged views are mapped: 0 the root LinearLayout, 1 the RecyclerView, 2 the
        // fragment container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PlaylistPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, the ids used by
        // updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (FragmentContainerView) bindings[2]);
        this.dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.list.setTag(null);
        this.fragmentContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the binding library to schedule a rebind. Only fieldId 0, the
        // whole-value change reported for LiveData, counts.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelViewModelActionEvents((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelViewModelResult((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelViewModelActionEvents(androidx.lifecycle.MutableLiveData holder, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelViewModelResult(androidx.lifecycle.MutableLiveData holder, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            // Accepted for the layout but not used by these bindings.
            Boolean isHidden = (Boolean) variable;
        } else if (1 == variableId) {
            BaseListFragment fragment = (BaseListFragment) variable;
        } else if (31 == variableId) {
            // The view model field belongs to the base class. Marking 0x10 makes the next pass
            // read both LiveData sources again and register them.
            this.mViewModel = (ArtistsViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            notifyPropertyChanged(31);
            requestRebind();
        } else if (11 == variableId) {
            Boolean isShown = (Boolean) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArtistsViewModel viewModel = this.mViewModel;
        kotlin.jvm.functions.Function0 retryAction;
        ResourceStatus listStatus;
        boolean isRefresh;
        List<Artist> artists;
        boolean isEmpty = false;
        // Mask 83 is either source, the view model or full refresh; 81 narrows this to the retry
        // source and 82 to the result source.
        if ((83 & dirtyFlags) != 0) {
            if ((81 & dirtyFlags) != 0) {
                LiveData dataViewModelActionEvents;
                if (viewModel != null) {
                    dataViewModelActionEvents = viewModel.actionEvents;
                } else {
                    dataViewModelActionEvents = null;
                }
                // Registering null in slot 0 stops observation, so a null view model leaves no old
                // source attached.
                updateLiveDataRegistration(0, dataViewModelActionEvents);
                if (dataViewModelActionEvents != null) {
                    retryAction = (kotlin.jvm.functions.Function0) dataViewModelActionEvents.getValue();
                } else {
                    retryAction = null;
                }
            } else {
                retryAction = null;
            }
            if ((82 & dirtyFlags) != 0) {
                LiveData dataViewModelResult;
                if (viewModel != null) {
                    dataViewModelResult = viewModel.resultLiveData;
                } else {
                    dataViewModelResult = null;
                }
                updateLiveDataRegistration(1, dataViewModelResult);
                BaseResource baseResource;
                if (dataViewModelResult != null) {
                    baseResource = (BaseResource) dataViewModelResult.getValue();
                } else {
                    baseResource = null;
                }
                ArtistList artistList;
                if (baseResource != null) {
                    artistList = (ArtistList) baseResource.data;
                    listStatus = baseResource.status;
                } else {
                    listStatus = null;
                    artistList = null;
                }
                if (artistList != null) {
                    artists = artistList.getArtists();
                } else {
                    artists = null;
                }
                // A missing list, whether there is no resource or no data, counts as empty; when a
                // list is present, emptiness is decided from its artists below.
                if (artistList == null) {
                    isRefresh = true;
                } else {
                    isRefresh = false;
                }
                if (isRefresh) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            } else {
                listStatus = null;
                artists = null;
                isRefresh = false;
            }
        } else {
            listStatus = null;
            retryAction = null;
            artists = null;
            isRefresh = false;
        }
        // Example: a list with zero artists gives isEmpty true, while a list whose artists are
        // null leaves isEmpty false.
        if ((dirtyFlags & 128) != 0 && artists != null) {
            isEmpty = artists.isEmpty();
        }
        // Items, empty flag and status are pushed together in one pass, so they all come from the
        // same resource value.
        if ((dirtyFlags & 82) != 0) {
            if (isRefresh) {
                isEmpty = true;
            }
            AppUtils.setListItems(this.list, artists, null);
            AppUtils.setViewStatusIsEmpty(this.fragmentContainer, isEmpty);
            AppUtils.setViewStatus(this.fragmentContainer, listStatus);
        }
        if ((dirtyFlags & 81) != 0) {
            // The retry action is bound only when its own source, the view model or a full refresh
            // changed.
            AppUtils.setViewStatusOnRetry(this.fragmentContainer, retryAction);
        }
    }
}
