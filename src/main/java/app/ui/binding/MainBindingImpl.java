/*
 * Binds the main screen layout, which has no variables or expressions: it finds the views by id
 * and hands them to MainBinding, and each bind pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evderen.muzikna.R;

public class MainBindingImpl extends MainBinding {

    /**
     * Maps view ids to slots 1 to 6 of the seven-slot bindings array; the root layout is read from
     * slot 0.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.coordinator_main, 1);
        viewIdMap.put(R.id.viewpager, 2);
        viewIdMap.put(R.id.navigation, 3);
        viewIdMap.put(R.id.player_container, 4);
        viewIdMap.put(R.id.view_loading, 5);
        viewIdMap.put(R.id.login_progress, 6);
    }

    /**
     * Bit 1 is the only flag used; -1 starts the binding dirty.
     */
    public long dirtyFlags = -1L;

    public MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (CoordinatorLayout) bindings[1],
                (ProgressBar) bindings[6],
                (BottomNavigationView) bindings[3],
                (FrameLayout) bindings[4],
                (RelativeLayout) bindings[5],
                (ViewPager) bindings[2]);

        // Only the root layout's tag is cleared before the root is tagged with this binding.
        mainLayout.setTag(null);

        root.setTag(R.id.dataBinding,this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    /**
     * Returns true for every id, so setting any variable is reported as handled although nothing
     * is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view depends on data, so a pass only clears the flag so that hasPendingBindings reports
     * false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
