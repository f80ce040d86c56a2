/*
 * Binds a keep-downloads dialog's two buttons to its view model, and shows or hides the root
 * layout from the view model's isLoading LiveData. Dirty bit 1 means isLoading emitted, 2 a new
 * view model and 4 a full invalidation. On any of these, executeBindings re-registers the LiveData
 * observer and reapplies visibility. One button finishes the dialog directly; the other deletes
 * all downloads and runs a FinishRunnable once that work ends.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.evderen.muzikna.R;

import app.ui.keepdownloads.FinishRunnable;
import app.ui.keepdownloads.KeepDownloadsDialogViewModel;
import app.ui.listeners.IndexedClickListener;
import app.onesignal.util.AppUtils;

public class DialogButtonsBinding extends ActionButtonsBinding implements IndexedClickListener.ItemClickCallback {
    public static final SparseIntArray sViewIds;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.text_title, 3);
        sViewIds.put(R.id.text_msg, 4);
    }

    public DialogButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    // Views are mapped once and handed to the superclass constructor.
    private DialogButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the isLoading LiveData.
        super(bindingComponent, root, 1, (MaterialButton) bindings[2], (MaterialButton) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        ((MaterialButton) super.leftButton).setTag(null);
        ((MaterialButton) super.rightButton).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 2 is later attached to the left button and id 1 to the right button.
        this.mCallback2 = new IndexedClickListener(this, 2);
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        switch (callbackId) {
            case 1: {
                KeepDownloadsDialogViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Both buttons set loadingState to false before acting; with no view model the
                    // click is ignored.
                    viewModel.loadingState.setValue(Boolean.FALSE);
                    // Right button: finishes at once with true and deletes nothing.
                    viewModel.finish(true);
                }
                break;
            }
            case 2: {
                KeepDownloadsDialogViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.loadingState.setValue(Boolean.FALSE);
                    // Left button: deleteAll gives a Maybe. doFinally runs the FinishRunnable
                    // after success, empty completion, error or disposal. The empty error consumer
                    // keeps a failed delete from reaching RxJava's global error handler.
                    io.reactivex.Maybe<?> deleteTasks = AppUtils.deleteAll(viewModel.downloadController);
                    FinishRunnable onFinish = new FinishRunnable(viewModel);
                    io.reactivex.disposables.Disposable disposable = deleteTasks.doFinally(onFinish).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.emptyConsumer());
                    // The Disposable is kept by the view model; this binding holds no reference to
                    // it.
                    viewModel.addDisposable(disposable);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        KeepDownloadsDialogViewModel viewModel = this.viewModel;
        long loadingFlags = dirtyFlags & 7L;
        LiveData<Boolean> isLoading = null;
        Boolean loading = null;
        if (loadingFlags != 0L) {
            if (viewModel != null) {
                isLoading = viewModel.isLoading;
            }

            // Points slot 0 at the current LiveData, replacing any earlier registration. With no
            // view model it passes null, which drops the registration.
            this.updateLiveDataRegistration(0, isLoading);
            if (isLoading != null) {
                loading = isLoading.getValue();
            }
        }

        // The callback objects never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 4L) != 0L) {
            ((MaterialButton) super.leftButton).setOnClickListener(this.mCallback2);
            ((MaterialButton) super.rightButton).setOnClickListener(this.mCallback1);
        }

        if (loadingFlags != 0L) {
            // loading is null when there is no view model or the LiveData holds no value yet, and
            // is passed on as is.
            AppUtils.setVisibleOrGone(this.rootLayout, loading);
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
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. fieldId 0 is the whole-value change a LiveData
        // observer reports, and returning true lets the superclass request a rebind.
        if (localFieldId != 0) {
            return false;
        }
        LiveData<?> liveData = (LiveData<?>) object;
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
        // 31 is the view model variable; any other id returns false.
        if (31 == variableId) {
            this.viewModel = (KeepDownloadsDialogViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            this.notifyPropertyChanged(31);
            this.requestRebind();
            return true;
        }

        return false;
    }
}
