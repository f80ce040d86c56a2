/*
 * Binds an album list screen to an AlbumsViewModel by observing two LiveData fields.
 * resultLiveData holds a resource that yields the album list and a status; actionEvents holds a
 * retry action. The albums go to the RecyclerView, while status, an is-empty flag and the retry
 * action go to the fragment container. Dirty bits are 1 for an actionEvents emission, 2 for a
 * resultLiveData emission, 0x10 for a new view model and 0x40 for a full invalidation.
 * executeBindings recomputes only the parts whose inputs changed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.muzikna.R;

import app.model.Album;
import app.model.AlbumList;
import app.model.BaseResource;
import app.model.ResourceStatus;
import app.ui.base2.BaseListFragment;
import app.ui.media.AlbumsViewModel;
import app.onesignal.util.AppUtils;

import java.util.List;

public class ListContainerBinding extends FragmentListBinding {
    public final LinearLayout container;
    public long mDirtyFlags;

    public ListContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With no id map, mapBindings finds all three views without id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    // Views are mapped once and handed to the superclass constructor.
    private ListContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes actionEvents and slot 1 observes resultLiveData.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (FragmentContainerView) bindings[2]);
        this.mDirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        ((RecyclerView) super.recyclerView).setTag(null);
        ((FragmentContainerView) super.fragmentContainer).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AlbumsViewModel viewModel = this.viewModel;
        boolean isEmpty = false;
        kotlin.jvm.functions.Function0 retryAction;
        ResourceStatus status;
        boolean dataMissing;
        List<Album> albums;
        // 0x53 is bits 1, 2, 0x10 and 0x40, so any input change enters here.
        if ((dirtyFlags & 0x53L) != 0L) {
            // 0x51 leaves out bit 2, so a new resource value does not re-read the retry action.
            if ((dirtyFlags & 0x51L) != 0L) {
                LiveData actionEvents;
                if (viewModel != null) {
                    actionEvents = viewModel.actionEvents;
                } else {
                    actionEvents = null;
                }

                this.updateLiveDataRegistration(0, actionEvents);
                if (actionEvents != null) {
                    retryAction = (kotlin.jvm.functions.Function0) actionEvents.getValue();
                } else {
                    retryAction = null;
                }
            } else {
                retryAction = null;
            }

            // 0x52 leaves out bit 1, so a retry-action emission does not touch the list or status.
            long resourceFlags = dirtyFlags & 0x52L;
            if (resourceFlags != 0L) {
                LiveData resultLiveData;
                if (viewModel != null) {
                    resultLiveData = viewModel.resultLiveData;
                } else {
                    resultLiveData = null;
                }

                this.updateLiveDataRegistration(1, resultLiveData);
                BaseResource resource;
                if (resultLiveData != null) {
                    resource = (BaseResource) resultLiveData.getValue();
                } else {
                    resource = null;
                }

                AlbumList albumList;
                if (resource != null) {
                    albumList = (AlbumList) resource.data;
                    status = resource.status;
                } else {
                    status = null;
                    albumList = null;
                }

                if (albumList != null) {
                    albums = albumList.getAlbums();
                } else {
                    albums = null;
                }

                // A null resource and a resource with no data both count as missing data.
                dataMissing = albumList == null;
                // 0x100 marks missing data, 0x80 means the album list decides emptiness.
                if (resourceFlags != 0L) {
                    if (dataMissing) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                status = null;
                albums = null;
                dataMissing = false;
            }
        } else {
            status = null;
            retryAction = null;
            albums = null;
            dataMissing = false;
        }

        // The album list is checked only when bit 0x80 was set above. Example: a resource whose
        // AlbumList holds no albums gives dataMissing false, bit 0x80, albumsEmpty true and so
        // isEmpty true. A null resource gives dataMissing true and isEmpty true, with albums and
        // status both null.
        boolean albumsEmpty = (dirtyFlags & 0x80L) != 0L && albums != null ? albums.isEmpty() : false;
        long statusFlags = dirtyFlags & 0x52L;
        if (statusFlags != 0L) {
            isEmpty = !dataMissing ? albumsEmpty : true;
        }

        // On a change that only sets bit 1, statusFlags is 0 and this block is skipped.
        if (statusFlags != 0L) {
            AppUtils.setListItems((RecyclerView) super.recyclerView, albums, null);
            AppUtils.setViewStatus((FragmentContainerView) super.fragmentContainer, status);
            AppUtils.setViewStatusIsEmpty((FragmentContainerView) super.fragmentContainer, isEmpty);
        }

        if ((dirtyFlags & 0x51L) != 0L) {
            // retryAction is null when there is no view model or actionEvents holds no value.
            AppUtils.setViewStatusOnRetry((FragmentContainerView) super.fragmentContainer, retryAction);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-invalidation bit, present in every mask in executeBindings.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 (resultLiveData) sets bit 2 and slot 0 (actionEvents) sets bit 1, each only for
        // fieldId 0, the whole-value change a LiveData reports. Returning true lets the superclass
        // request a rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            androidx.lifecycle.MutableLiveData resultLiveData = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }

                return true;
            }
            return false;
        }

        androidx.lifecycle.MutableLiveData actionEvents = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Variables 10, 1 and 11 are accepted but not bound by this layout.
        if (10 == variableId) {
            Boolean value = (Boolean) variable;
        } else if (1 == variableId) {
            BaseListFragment fragment = (BaseListFragment) variable;
        } else if (31 == variableId) {
            // Bit 0x10 is in both the retry and resource masks, so a new view model re-registers
            // both LiveData fields.
            this.viewModel = (AlbumsViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }

            this.notifyPropertyChanged(31);
            this.requestRebind();
        } else if (11 == variableId) {
            Boolean value = (Boolean) variable;
        } else {
            handled = false;
        }

        return handled;
    }
}
