/*
 * Binds a PlaylistsViewModel to a screen with a RecyclerView of playlists and a status container
 * that shows the empty, status and retry states. Two LiveData fields of the view model are
 * observed as local fields 0 and 1, and their changes arrive in onFieldChange as bits 1 and 2.
 * Setting the view model sets 0x10, and invalidateAll sets 0x40. executeBindings clears the bits
 * under the lock, recomputes the retry callback for mask 0x51, and recomputes the list, empty flag
 * and status for mask 0x52.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.BaseResource;
import app.model.Playlist;
import app.model.PlaylistPage;
import app.model.ResourceStatus;
import app.onesignal.util.AppUtils;
import app.ui.media.PlaylistsViewModel;

import com.evderen.muzikna.R;

import java.util.ArrayList;

public class ContentListBinding extends FragmentRecyclerBinding {
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public ContentListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // Receives the views found by mapBindings.
    private ContentListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 tells the base class to keep two observable slots, matching the two LiveData
        // registrations in executeBindings.
        super(bindingComponent, view, 2, (RecyclerView) bindings[1], (FragmentContainerView) bindings[2]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        recyclerView.setTag(null);
        fragmentContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlaylistsViewModel viewModel = this.viewModel;
        boolean isEmpty = false;
        kotlin.jvm.functions.Function0 retryAction;
        ResourceStatus status;
        int dataMissing;
        ArrayList<Playlist> items;
        if ((0x53L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x51L) != 0L) {
                LiveData actionEvents;
                if (viewModel != null) {
                    actionEvents = viewModel.actionEvents;
                } else {
                    actionEvents = null;
                }
                // Registering slot 0 makes later changes to actionEvents call onFieldChange with
                // local id 0. Its current value is cast to a Function0 and used as the retry
                // action.
                updateLiveDataRegistration(0, actionEvents);
                if (actionEvents != null) {
                    retryAction = (kotlin.jvm.functions.Function0) actionEvents.getValue();
                } else {
                    retryAction = null;
                }
            } else {
                retryAction = null;
            }
            long resultFlags = dirtyFlags & 0x52L;
            if (resultFlags != 0L) {
                LiveData resultLiveData;
                if (viewModel != null) {
                    resultLiveData = viewModel.resultLiveData;
                } else {
                    resultLiveData = null;
                }
                // Slot 1 watches resultLiveData. Its value is a BaseResource whose data is a
                // PlaylistPage and whose status drives the container.
                updateLiveDataRegistration(1, resultLiveData);
                BaseResource resource;
                if (resultLiveData != null) {
                    resource = (BaseResource) resultLiveData.getValue();
                } else {
                    resource = null;
                }
                PlaylistPage page;
                if (resource != null) {
                    page = (PlaylistPage) resource.data;
                    status = resource.status;
                } else {
                    status = null;
                    page = null;
                }
                if (page != null) {
                    items = page.getItems();
                } else {
                    items = null;
                }
                if (page == null) {
                    dataMissing = 1;
                } else {
                    dataMissing = 0;
                }
                // Bit 0x100 marks missing data and 0x80 present data. Both are set only in the
                // local copy, for use within this pass.
                if (resultFlags != 0L) {
                    if (dataMissing != 0) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                status = null;
                items = null;
                dataMissing = 0;
            }
        } else {
            status = null;
            retryAction = null;
            items = null;
            dataMissing = 0;
        }
        // Examples: a page with an empty item list gives true, and a page with three items gives
        // false. A page whose getItems returns null also gives false.
        boolean itemsEmpty = (dirtyFlags & 0x80L) != 0L && items != null ? items.isEmpty() : false;
        long resultDirty = 0x52L & dirtyFlags;
        if (resultDirty != 0L) {
            // Missing data counts as empty.
            isEmpty = dataMissing == 0 ? itemsEmpty : true;
        }
        if (resultDirty != 0L) {
            // The list, the empty flag and the status are pushed together whenever the result or
            // the view model changes, so all three come from the same resource value.
            AppUtils.setListItems(recyclerView, items, null);
            AppUtils.setViewStatusIsEmpty(fragmentContainer, isEmpty);
            AppUtils.setViewStatus(fragmentContainer, status);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            // A null view model or a null event value passes a null retry action.
            AppUtils.setViewStatusOnRetry(fragmentContainer, retryAction);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only fieldId 0 on local id 0 or 1 sets a bit. Any other id returns false, reporting no
        // change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Ids 10, 1 and 11 are accepted without storing anything. Only id 31 stores the view model
        // and marks 0x10.
        if (10 == variableId) {
            return true;
        }
        if (1 == variableId) {
            return true;
        }
        if (31 == variableId) {
            viewModel = (PlaylistsViewModel) value;
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(31);
            requestRebind();
            return true;
        }
        if (11 == variableId) {
            return true;
        }
        return false;
    }
}
