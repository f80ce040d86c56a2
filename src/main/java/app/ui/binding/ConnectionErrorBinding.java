/*
 * Connection-error binding whose button runs an ActionCallback. setModel stores the callback, and
 * a click routed through IndexedClickListener to onItemClick invokes whatever callback is current
 * at that moment. The click listener is attached once, in the first executeBindings pass after
 * invalidateAll. Later model changes only set bit 0x1 and need no view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.actions.ActionCallback;
import app.ui.listeners.IndexedClickListener;
import com.google.android.material.button.MaterialButton;
import com.evderen.muzikna.R;

public class ConnectionErrorBinding extends ActionButtonBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Maps the image, title text and description text to slots 2, 3 and 4. Slot 1 is the button
     * and slot 0 the root layout.
     */
    public static final SparseIntArray errorIds = new SparseIntArray();

    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener clickListener;

    static {
        errorIds.put(R.id.error_image, 2);
        errorIds.put(R.id.connection_error_text, 3);
        errorIds.put(R.id.error_description_text, 4);
    }

    public ConnectionErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, errorIds));
    }

    private ConnectionErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[4],
                (ImageView) bindings[2], (MaterialButton) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The callback is read at click time, so with a null model the click is ignored.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        ActionCallback model = mModel;

        if (model != null) {
            model.invoke();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 0x2, set by invalidateAll, attaches the listener; bit 0x1 from setModel changes
        // nothing here.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.button.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Id 17 goes through setModel, so both paths mark the same bit and notify the same id. Any
        // other id returns false.
        if (17 == variableId) {
            setModel((ActionCallback) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ActionCallback model) {
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is nothing to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
