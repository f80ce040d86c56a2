/*
 * Binds a settings row whose checkbox writes the auto-retry preference. Setting variable 1 marks
 * bit 1 dirty and schedules a rebind; executeBindings then attaches one reused CheckListener, or a
 * null listener when no setting is bound. The listener writes the new checked state to
 * AppPreferences no matter which setting it holds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evderen.muzikna.R;

import app.cache.storage.impl.AppPreferences;
import app.startup.router.LayoutBindingFragment;

public class CheckableItemBindingImpl extends CheckableItemBinding {

    /**
     * Title, description and image have no binding expressions and are found by id into slots 2, 3
     * and 4.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.description, 3);
        viewIdMap.put(R.id.image, 4);
    }

    public final ConstraintLayout rootLayout;

    public final CheckBox checkBox;

    /**
     * Created on the first bind with a non-null setting and reused on later binds.
     */
    public CheckListener checkedListener;

    /**
     * Bit 1 means the setting changed and bit 2 means full invalidation; -1 starts with every bit
     * set.
     */
    public long dirtyFlags = -1L;

    public CheckableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private CheckableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);

        root.setTag(R.id.dataBinding,this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Bit 2 falls inside the 0x3 mask, so a full invalidation reattaches the listener on
            // the next pass.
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

        // Any id other than 1 returns false so the caller knows this layout has no such variable.
        if (1 == variableId) {

            this.setting = (LayoutBindingFragment) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            notifyPropertyChanged(1);
            super.requestRebind();
            return true;
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LayoutBindingFragment item = setting;
        CheckListener listener;

        // With no setting bound the listener stays null, which detaches any earlier listener from
        // the checkbox below.
        if ((dirtyFlags & 0x3) == 0 || item == null) {

            listener = null;

        } else {

            listener = checkedListener;
            if (listener == null) {

                listener = new CheckListener();
                checkedListener = listener;
            }

            // Updated on reuse so the shared listener holds the setting bound last.
            listener.setting = item;
        }

        if ((dirtyFlags & 0x3) != 0) {

            // Only the listener is bound here; the box's checked state is never set by this
            // binding.
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    public static class CheckListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * Assigned on each bind but not read by onCheckedChanged.
         */
        public LayoutBindingFragment setting;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Stores the auto-retry preference
            AppPreferences preferences = AppPreferences.instance;
            // AppPreferences.instance must exist before the first toggle; a fresh editor is taken
            // per change, and apply writes in the background without blocking the UI thread.
            preferences.editor = preferences.preferences.edit();
            preferences.editor.putBoolean(preferences.context.getString(R.string.key_preference_auto_retry), isChecked);
            preferences.editor.apply();
        }
    }
}
