/*
 * Downloads-screen binding that only captures its views: the root layout here, and through
 * ContainerBinding the frame in slot 1. Nothing is bound, so executeBindings only clears the bit
 * that invalidateAll set, and hasPendingBindings turns false after the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.muzikna.R;

@SuppressWarnings({"UnusedAssignment", "RedundantSuppression"})
public class DownloadsBinding extends ContainerBinding {

    // Maps frame_fragment_downloads to slot 1 of the 2-slot array; slot 0 is the root layout.
    public static final SparseIntArray downloadIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        downloadIds.put(R.id.frame_fragment_downloads, 1);
    }

    public DownloadsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, downloadIds));
    }

    private DownloadsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Returns true for every id without storing the value, since executeBindings reads no
    // variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
