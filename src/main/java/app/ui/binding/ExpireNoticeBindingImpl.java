/*
 * Binds an expiry notice whose action button runs a dismiss callback. The button gets one
 * IndexedClickListener when the binding is fully invalidated, and onItemClick reads dismissAction
 * at tap time, so a new callback needs no change to the button. Setting variable 16 marks bit 1
 * dirty, but executeBindings acts only on bit 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evderen.muzikna.R;

import app.ui.actions.ActionCallback;
import app.ui.listeners.IndexedClickListener;

public class ExpireNoticeBindingImpl extends ExpireNoticeBinding implements IndexedClickListener.ItemClickCallback {

    public final View.OnClickListener clickCallback;

    public static final SparseIntArray viewIdMap;

    /**
     * Bit 1 means dismissAction changed and bit 2 means full invalidation; -1 starts with every
     * bit set.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // Image, title and body have no binding expressions and are found by id into slots 2 to 4.
        viewIdMap.put(R.id.image_expire, 2);
        viewIdMap.put(R.id.text_expire_title, 3);
        viewIdMap.put(R.id.text_expire_body, 4);
    }

    public final ConstraintLayout rootLayout;

    public final MaterialButton actionButton;

    public ExpireNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ExpireNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (MaterialButton) bindings[1];
        this.actionButton.setTag(null);

        root.setTag(R.id.dataBinding,this);

        this.clickCallback = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings tests, so this is what gets the button
            // listener attached.
            dirtyFlags = 1L << 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean flag =true;

        // Only variable id 16 belongs to this layout; other ids return false.
        if (16 == variableId) {
            setDismissAction((ActionCallback) variable);
        } else {
            flag = false;
        }

        return flag;
    }

    @Override
    public void setDismissAction(ActionCallback dismissAction) {
        this.dismissAction = dismissAction;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // A dismiss-action change (bit 1) needs no view update, because each tap reads the field
        // afresh.
        if ((dirtyFlags  & 0x2L) != 0){

            this.actionButton .setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        ActionCallback listener = this.dismissAction;
        // A null callback makes the tap do nothing.
        if ((listener != null ? 1 : 0) != 0){

            listener.invoke();
        }
    }
}
