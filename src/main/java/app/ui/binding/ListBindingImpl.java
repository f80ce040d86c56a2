/*
 * Binds a Playlist to a RecyclerView. Setting variable 13 stores the playlist and marks a dirty
 * bit; executeBindings then passes the playlist's tracks to AppUtils.setListItems. There is no
 * typed setter, so the playlist comes in through setVariable or by assigning mItems.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Playlist;
import app.home.presenter.HomeAdapter;
import app.onesignal.util.AppUtils;

import com.evderen.muzikna.R;

import java.util.List;

public class ListBindingImpl extends ListBinding2 {
    @NonNull
    public final ConstraintLayout mRootView;

    public ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots from the layout's binding tags: 0 is the ConstraintLayout
        // root and 1 the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.recycler.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is reported as handled, but the value is only cast, so a wrong type throws
     * ClassCastException. Id 13 stores the playlist and sets bit 0x2.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            HomeAdapter ui = (HomeAdapter) variable;
        }
        else if (13 == variableId) {
            this.mItems = (Playlist) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(13);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bit 0x2 comes from variable 13 and bit 0x4 from invalidateAll; either one re-sends the list.
     * A null playlist sends a null list, as on the first pass after construction if no playlist
     * has been set yet.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List playlistTracks = null;
        Playlist items = mItems;

        if ((dirtyFlags & 0x6L) != 0) {



                if (items != null) {
                    // read items.tracks
                    playlistTracks = items.getTracks();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            AppUtils.setListItems(this.recycler, playlistTracks, null);
        }
    }
    /**
     * Declared all ones, but replaced with 0x4 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
