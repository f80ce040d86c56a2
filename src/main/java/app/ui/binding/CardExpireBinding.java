/*
 * Drives a loading container from a NetworkStateViewModel. setVariable stores the model, and
 * executeBindings subscribes to its LiveData flags and shows or hides the progress bar, container,
 * empty divider, expire notice and connection-error view. Each LiveData change arrives through
 * onFieldChange, sets one dirty bit and triggers another pass, which re-reads only the flags whose
 * bits are set. The two included layouts are contained child bindings that share invalidation,
 * pending checks, lifecycle owner and execution, and they receive reload and retry callbacks that
 * call back into the same model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.onesignal.util.AppUtils;
import app.ui.actions.ActionCallback;
import app.connection.NetworkStateViewModel;
import com.evderen.muzikna.R;

@SuppressWarnings({"UnusedAssignment", "RedundantSuppression"})
public class CardExpireBinding extends LoadingBinding {

    // The two layouts are included inside the root, layout index 0. card_expire lands in slot 3
    // and view_connection_error in slot 4 of the 5-slot array.
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray emptyViewIds;

    public ReloadAction reloadAction;
    public RetryAction retryAction;
    // Bits 0x1 to 0x80 follow the local field ids in onFieldChange, 0x100 marks a new model and
    // 0x200 a full invalidate. 0x400 (offline) and 0x800 (online) are added only to the local copy
    // in executeBindings.
    public long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        String[] layouts = new String[]{"card_expire", "view_connection_error"};
        includedLayouts.layouts[0] = layouts;
        includedLayouts.indexes[0] = new int[]{3, 4};
        includedLayouts.layoutIds[0] = new int[]{R.layout.card_expire, R.layout.view_connection_error};
        // Maps view_empty to slot 2. As the constructor casts them, slot 1 is the progress bar and
        // slot 0 the root container.
        emptyViewIds = new SparseIntArray();
        emptyViewIds.put(R.id.view_empty, 2);
    }

    public CardExpireBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, includedLayouts,
                emptyViewIds));
    }

    private CardExpireBinding(androidx.databinding.DataBindingComponent component, View root,
                              Object[] bindings) {
        // Passing 8 reserves one observer slot for each local field id from 0 to 7, which
        // updateLiveDataRegistration and onFieldChange use.
        super(component, root, 8, (ExpireNoticeBinding) bindings[3], (FrameLayout) bindings[0],
                (ProgressBar) bindings[1], (ActionButtonBinding) bindings[4], (View) bindings[2]);
        ViewDataBinding childExpire = this.mContent;
        if (childExpire != null) {
            // Registering the included binding as contained routes its rebind requests through
            // this binding.
            setContainedBinding(childExpire);
        }
        this.mContainer.setTag(null);
        this.mProgress.setTag(null);
        ViewDataBinding childConnection = this.mEmpty;
        if (childConnection != null) {
            setContainedBinding(childConnection);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are 0 showLoading, 1 connection-error binding, 2 isOnline, 3
        // isLoggedOut, 4 showEmpty, 5 showExpire, 6 expire notice binding and 7
        // showConnectionError. Each handler turns id n into bit 1 << n.
        switch (localFieldId) {
            case 0: {
                return onChangeStateShowLoading((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeEmpty((ActionButtonBinding) object, fieldId);
            }
            case 2: {
                return onChangeStateIsOnline((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeStateIsLoggedOut((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 4: {
                return onChangeStateShowEmpty((LiveData<Boolean>) object, fieldId);
            }
            case 5: {
                return onChangeStateShowExpire((LiveData<Boolean>) object, fieldId);
            }
            case 6: {
                return onChangeContent((ExpireNoticeBinding) object, fieldId);
            }
            case 7: {
                return onChangeStateShowConnectionError((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeStateShowLoading(LiveData<Boolean> object, int fieldId) {
        // Only field id 0, a change of the whole value, marks the bit and returns true to request
        // a rebind; any other field id returns false. The other handlers follow the same rule.
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeEmpty(ActionButtonBinding object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeStateIsOnline(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeStateIsLoggedOut(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeStateShowEmpty(LiveData<Boolean> object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeStateShowExpire(LiveData<Boolean> object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeContent(ExpireNoticeBinding object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeStateShowConnectionError(LiveData<Boolean> object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        return true;
    }

    // Sets bit 0x200, which every group mask in executeBindings includes. It also invalidates both
    // included bindings so the whole tree is rebound.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        mContent.invalidateAll();
        mEmpty.invalidateAll();
        requestRebind();
    }

    // Pending if this binding or either included binding still has dirty bits.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (mContent.hasPendingBindings()) {
            return true;
        }
        if (mEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Only id 31 is accepted. Bit 0x100 makes the next pass re-register every LiveData against the
    // new model, except isLoggedOut, which is read only while offline.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (31 == variableId) {
            this.mState = (NetworkStateViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(31);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // LiveData registrations observe only once a lifecycle owner is set, so the same owner is
    // passed to both included bindings.
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mContent.setLifecycleOwner(lifecycleOwner);
        mEmpty.setLifecycleOwner(lifecycleOwner);
    }

    // Snapshots and clears the dirty bits, then reads each LiveData flag whose own bit, 0x100 or
    // 0x200 is set. It then applies visibility and callbacks, and finally runs the pending
    // bindings of both included layouts.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NetworkStateViewModel state = this.mState;
        Boolean stateShowLoading;
        boolean stateIsOnline;
        ReloadAction callbackReload;
        RetryAction retryCallback;
        Boolean stateShowEmpty;
        Boolean stateShowExpire;
        Boolean stateShowConnectionError;

        // Mask 0x3bd covers the model, the full invalidate and every LiveData bit. Only the
        // included-binding bits 0x2 and 0x40 are left out, and executeBindingsOn handles those at
        // the end.
        if ((dirtyFlags & 0x3bdL) != 0L) {
            if ((dirtyFlags & 0x301L) != 0L) {
                LiveData<Boolean> showLoading;
                if (state != null) {
                    showLoading = state.showLoading;
                } else {
                    showLoading = null;
                }
                // Points slot 0 at the current showLoading, replacing any earlier registration. A
                // null model unregisters it and leaves the value null.
                updateLiveDataRegistration(0, showLoading);
                if (showLoading != null) {
                    stateShowLoading = showLoading.getValue();
                } else {
                    stateShowLoading = null;
                }
            } else {
                stateShowLoading = null;
            }
            // isOnline is re-read when the model, isOnline or isLoggedOut changes, because both
            // flags decide the container's visibility.
            long onlineFlags = dirtyFlags & 0x30cL;
            if (onlineFlags != 0L) {
                LiveData isOnline;
                if (state != null) {
                    isOnline = state.isOnline;
                } else {
                    isOnline = null;
                }
                updateLiveDataRegistration(2, isOnline);
                // A missing model or a missing value unboxes to false, which counts as offline.
                stateIsOnline = ViewDataBinding.safeUnbox(isOnline != null ? (Boolean) isOnline.getValue() : null);
                if (onlineFlags != 0L) {
                    // The derived bit 0x400 marks offline, and only it lets isLoggedOut be read
                    // below.
                    if (stateIsOnline) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                stateIsOnline = false;
            }
            // The callbacks are created once and reused, and they are pointed at the current model
            // on each model change. With no model both stay null, and the included layouts receive
            // null.
            if ((dirtyFlags & 0x300L) != 0L && state != null) {
                callbackReload = reloadAction;
                if (callbackReload == null) {
                    callbackReload = new ReloadAction();
                    reloadAction = callbackReload;
                }
                callbackReload.viewModel = state;
                retryCallback = retryAction;
                if (retryCallback == null) {
                    retryCallback = new RetryAction();
                    retryAction = retryCallback;
                }
                retryCallback.viewModel = state;
            } else {
                callbackReload = null;
                retryCallback = null;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                LiveData<Boolean> showEmpty;
                if (state != null) {
                    showEmpty = state.showEmpty;
                } else {
                    showEmpty = null;
                }
                updateLiveDataRegistration(4, showEmpty);
                if (showEmpty != null) {
                    stateShowEmpty = showEmpty.getValue();
                } else {
                    stateShowEmpty = null;
                }
            } else {
                stateShowEmpty = null;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                LiveData<Boolean> showExpire;
                if (state != null) {
                    showExpire = state.showExpire;
                } else {
                    showExpire = null;
                }
                updateLiveDataRegistration(5, showExpire);
                if (showExpire != null) {
                    stateShowExpire = showExpire.getValue();
                } else {
                    stateShowExpire = null;
                }
            } else {
                stateShowExpire = null;
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                LiveData<Boolean> showConnectionError;
                if (state != null) {
                    showConnectionError = state.showConnectionError;
                } else {
                    showConnectionError = null;
                }
                updateLiveDataRegistration(7, showConnectionError);
                if (showConnectionError != null) {
                    stateShowConnectionError = showConnectionError.getValue();
                } else {
                    stateShowConnectionError = null;
                }
            } else {
                stateShowConnectionError = null;
            }
        } else {
            stateShowLoading = null;
            callbackReload = null;
            stateIsOnline = false;
            retryCallback = null;
            stateShowExpire = null;
            stateShowEmpty = null;
            stateShowConnectionError = null;
        }
        // isLoggedOut is only read while offline
        boolean stateIsLoggedOut;
        // While online, isLoggedOut is neither read nor re-registered and counts as false.
        if ((dirtyFlags & 0x400L) != 0L) {
            LiveData isLoggedOut;
            if (state != null) {
                isLoggedOut = state.isLoggedOut;
            } else {
                isLoggedOut = null;
            }
            updateLiveDataRegistration(3, isLoggedOut);
            stateIsLoggedOut = ViewDataBinding.safeUnbox(isLoggedOut != null ? (Boolean) isLoggedOut.getValue() : null);
        } else {
            stateIsLoggedOut = false;
        }

        long containerFlags = 0x30cL & dirtyFlags;
        // container is shown while online or logged out
        boolean containerVisible = containerFlags != 0L ? stateIsOnline ? true : stateIsLoggedOut : false;
        if ((0x320L & dirtyFlags) != 0L) {
            AppUtils.setVisibleOrGone(this.mContent.getRoot(), stateShowExpire);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            // The expire notice's dismiss action is the ReloadAction, and the connection-error
            // view's model is the RetryAction.
            this.mContent.setDismissAction(callbackReload);
            this.mEmpty.setModel(retryCallback);
        }
        if (containerFlags != 0L) {
            AppUtils.setVisibleOrGone(this.mContainer, containerVisible);
        }
        if ((0x301L & dirtyFlags) != 0L) {
            AppUtils.setVisibleOrGone(this.mProgress, stateShowLoading);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            AppUtils.setVisibleOrGone(this.mEmpty.getRoot(), stateShowConnectionError);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            // mDivider is the view_empty view in slot 2, and its visibility follows showEmpty.
            AppUtils.setVisibleOrGone(this.mDivider, stateShowEmpty);
        }
        // The included layouts flush their own dirty bits here, which covers the 0x2 and 0x40
        // changes this pass does not read.
        executeBindingsOn(mContent);
        executeBindingsOn(mEmpty);
    }

    // Invokes the model's retryAction function if one is set. It relies on executeBindings having
    // assigned viewModel before the instance is handed out.
    public static class RetryAction implements ActionCallback {
        public NetworkStateViewModel viewModel;

        @Override
        public void invoke() {
            kotlin.jvm.functions.Function0<kotlin.Unit> retryAction = viewModel.retryAction;
            if (retryAction != null) {
                retryAction.invoke();
            }
        }
    }

    // Calls showRetry on the model's navigator, and like RetryAction it depends on viewModel being
    // set by executeBindings.
    public static class ReloadAction implements ActionCallback {
        public NetworkStateViewModel viewModel;

        @Override
        public void invoke() {
            viewModel.getNavigator().showRetry();
        }
    }
}
