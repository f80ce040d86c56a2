/*
 * Binds an artist section's track list. setTrackList marks bit 1, setViewModel bit 2 and
 * invalidateAll bit 4. executeBindings then feeds the section items to the RecyclerView and sets
 * the container's visibility from their count. The show-all view gets an IndexedClickListener on a
 * full refresh, and its clicks reach onItemClick, which asks the current listener to open artist
 * info.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.muzikna.R;

import java.util.List;

import app.artist.sections.ArtistInteractionListener;
import app.model.ArtistSection;
import app.onesignal.util.AppUtils;
import app.ui.listeners.IndexedClickListener;

public class TracksListBindingImpl extends TracksListBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Maps a layout id to a slot for a view that has no binding tag, so mapBindings can still
     * place it at index 3.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public final View.OnClickListener clickListener;
    public long dirtyFlags;

    static {
        viewIds.put(R.id.text_tracks, 3);
    }

    public TracksListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: 0 container, 1 show-all text, 2 RecyclerView, 3 the text found
        // through viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private TracksListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (ConstraintLayout) objects[0], (RecyclerView) objects[2], (TextView) objects[1], (TextView) objects[3]);
        this.dirtyFlags = -1;
        this.emptyContainer.setTag(null);
        this.tracksRecycler.setTag(null);
        this.showAll.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 12 sets the section and id 6 the listener; any other id returns false.
        boolean variableSet = true;
        if (12 == variableId) {
            setTrackList((ArtistSection) variable);
        } else if (6 != variableId) {
            variableSet = false;
        } else {
            setViewModel((ArtistInteractionListener) variable);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ArtistInteractionListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setTrackList(ArtistSection trackList) {
        this.trackList = trackList;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // 0 is View.VISIBLE; the container stays visible unless the list turns out to be empty.
        int emptyContainerViewVisibility = 0;
        long dirtyFlags;
        List trackListSectionItems = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArtistSection data = this.trackList;
        if ((dirtyFlags & 5) != 0) {
            if (data != null) {
                trackListSectionItems = data.sectionItems;
            }
            // A null section or null items count as size 0. Example: three items keep visibility
            // 0, while zero items give 8 (View.GONE).
            boolean trackListEmpty = (trackListSectionItems != null ? trackListSectionItems.size() : 0) == 0;
            if ((dirtyFlags & 5) != 0) {
                if (trackListEmpty) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (trackListEmpty) {
                emptyContainerViewVisibility = 8;
            }
        }
        // Mask 5 is section or full refresh. Setting the listener alone (bit 2) changes no view,
        // because the listener is read at click time.
        if ((dirtyFlags & 5) != 0) {
            this.emptyContainer.setVisibility(emptyContainerViewVisibility);
            AppUtils.setListItems(this.tracksRecycler, trackListSectionItems, null);
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener object is final, so it is attached only on a full refresh.
            this.showAll.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        // The listener is read at click time, so the latest one set is used; with none set the
        // click is ignored.
        ArtistInteractionListener viewModel = this.viewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.openArtistInfo();
        }
    }
}
