/*
 * Artist-list binding that only captures its views. The static id table tells mapBindings where
 * the title text and the recycler go; the root layout is kept here and the other two by
 * ArtistsListBinding. No data is bound, so executeBindings just clears the dirty bit that
 * invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Track;
import com.evderen.muzikna.R;

public class ArtistsBinding extends ArtistsListBinding {

    /**
     * Maps view ids to binding slots: the title text to 1 and the recycler to 2. Slot 0 is the
     * root layout.
     */
    public static final SparseIntArray ids = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        ids.put(R.id.text_artists_in_list, 1);
        ids.put(R.id.recycler_artists, 2);
    }

    public ArtistsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, ids));
    }

    private ArtistsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Id 25 is accepted as a Track, and a value of another type throws, but the value is not
        // stored. Any other id returns false.
        if (25 == variableId) {
            final Track item = (Track) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
