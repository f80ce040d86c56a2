/*
 * Shows a status line under a logo, driven by a RouterViewModel. Its countdownSeconds value picks
 * the message and its isLoading value shows or hides the text. setVariable() and the two LiveData
 * observers set dirty bits. executeBindings() takes those bits, re-registers whichever LiveData
 * they cover, and writes only the affected properties of statusText. A countdown that is null,
 * zero or negative shows the initializing message, and a positive one shows an error message
 * formatted with the countdown.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evderen.muzikna.R;

import app.onesignal.util.AppUtils;
import app.startup.router.RouterViewModel;

/**
 * Shows the user-data status text. Dirty bits: 0x1 countdownSeconds, 0x2 isLoading, 0x4 router
 * view model, 0x8 full rebind set by invalidateAll().
 */
public class UserDataBinding extends LogoBindingBase {
    /**
     * Maps the logo view to slot 2 of the three-slot array. The constructor casts slots 0 and 1 to
     * the container and the status text.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.evderenLogo, 2);
    }

    public UserDataBinding(final androidx.databinding.DataBindingComponent component, final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private UserDataBinding(final androidx.databinding.DataBindingComponent component, final View root, final Object[] bindings) {
        // The 2 matches the local field ids 0 and 1 handled in onFieldChange().
        super(component, root, 2, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.containerLayout.setTag(null);
        this.statusText.setTag(null);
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
        final RouterViewModel mRouterViewModel = this.mRouterViewModel;
        Integer countdown;
        boolean initializing;
        Boolean loading;
        if ((dirtyFlags & 0xFL) != 0L) {
            // 0xD is the full rebind, the view model and countdownSeconds. The isLoading bit 0x2
            // is left out, so a loading change alone does not re-read the countdown.
            final long countdownFlags = dirtyFlags & 0xDL;
            if (countdownFlags != 0L) {
                LiveData<Integer> liveData;
                if (mRouterViewModel != null) {
                    liveData = mRouterViewModel.countdownSeconds;
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    countdown = liveData.getValue();
                } else {
                    countdown = null;
                }
                // A missing or non-positive value means user data is still being initialized
                initializing = ViewDataBinding.safeUnbox(countdown) <= 0;
                // 0x20 marks the initializing case and 0x10 any positive countdown. Only 0x10 is
                // read below, to decide whether the error text is built.
                if (countdownFlags != 0L) {
                    if (initializing) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            } else {
                countdown = null;
                initializing = false;
            }
            // 0xE is the full rebind, the view model and isLoading. A countdown change alone
            // leaves the visibility as it is.
            if ((dirtyFlags & 0xEL) != 0L) {
                LiveData<Boolean> liveData2;
                if (mRouterViewModel != null) {
                    liveData2 = mRouterViewModel.isLoading;
                } else {
                    liveData2 = null;
                }
                this.updateLiveDataRegistration(1, liveData2);
                if (liveData2 != null) {
                    loading = liveData2.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
        } else {
            loading = null;
            countdown = null;
            initializing = false;
        }
        // Built only when this pass saw a positive countdown. The countdown is passed as the
        // format argument, for example 5.
        final String errorText = (dirtyFlags & 0x10L) != 0L
                ? this.statusText.getResources().getString(R.string.error_could_not_initialize_user_data, countdown) : null;
        final long textFlags = dirtyFlags & 0xDL;
        // Example: a countdown of 0, or a null one, gives the initializing text, and 5 gives the
        // error text built with 5. If neither the countdown nor the view model changed, textFlags
        // is 0 and the text is left unchanged.
        final String statusMessage = textFlags != 0L
                ? initializing ? this.statusText.getResources().getString(R.string.initializing_user_data) : errorText
                : null;
        if (textFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusMessage);
        }
        if ((dirtyFlags & 0xEL) != 0L) {
            // Receives the Boolean as it was read, which is null when there is no view model or no
            // value.
            AppUtils.setVisibleOrGone(this.statusText, loading);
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
            // 8 lies in both 0xD and 0xE, so a full rebind rewrites both the text and its
            // visibility.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only field id 0, the id a LiveData change reports, is accepted. Returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                final LiveData isLoading = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                final LiveData countdownSeconds = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        // Only id 31 is accepted. It stores the view model and marks 0x4, which lies in both
        // masks, so both LiveData are re-registered against the new model.
        if (31 == variableId) {
            this.mRouterViewModel = (RouterViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            this.notifyPropertyChanged(31);
            this.requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }
}
