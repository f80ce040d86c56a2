/*
 * Binds an ArtistSection's item list into a RecyclerView, hides the whole section when that list
 * is null or empty, and sends clicks on the root layout to
 * ArtistInteractionListener.refreshArtist. The two setters store a variable, set its dirty bit and
 * ask for a rebind. executeBindings later takes and clears the bits under the instance lock and
 * touches only the views whose inputs changed. Bit 0x1 is the section, 0x2 the listener and 0x4 a
 * full refresh from invalidateAll, which is also the only path that attaches the click listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.muzikna.R;

import java.util.List;

import app.artist.sections.ArtistInteractionListener;
import app.model.ArtistSection;
import app.onesignal.util.AppUtils;
import app.ui.listeners.IndexedClickListener;

public class AlbumSectionBinding extends ListFragmentBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * View ids that mapBindings places in slots 2 and 3 of the four-slot array handed to the
     * private constructor.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.show_more_text, 2);
        viewIdToIndex.put(R.id.text_albums, 3);
    }
    // listeners
    public final View.OnClickListener showMoreListener;
    /**
     * Starts with every bit set; the invalidateAll call at the end of the constructor replaces it
     * with 0x4.
     */
    public long mDirtyFlags = -1;

    public AlbumSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdToIndex));
    }
    private AlbumSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Tags on the mapped views are cleared, and the binding itself is stored on the root under
        // R.id.dataBinding, which is where DataBindingUtil.getBinding looks for it.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Clicks reach onItemClick with callback id 1, which that method does not read.
        this.showMoreListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a full refresh replaces any pending bits, and 0x4 is inside
                // both masks that executeBindings tests.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 12 and 6 are the variable ids for the section and the listener; any other id is refused
        // with false so the caller knows it was not applied.
        if (12 == variableId) {
            setChannelItem((ArtistSection) variable);
        }
        else if (6 == variableId) {
            setListState((ArtistInteractionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannelItem(ArtistSection ChannelItem) {
        this.channelItem = ChannelItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
    @Override
    public void setListState(ArtistInteractionListener ListState) {
        this.listState = ListState;
        synchronized(this) {
            // The listener is read only at click time, so bit 0x2 triggers no view update in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared together under the lock, so a setter that runs during this
        // pass sets fresh bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ChannelItemSectionItemssizeSizeZeroViewGONE = 0;
        ArtistSection channelItem = this.channelItem;
        List ChannelItemSectionItems = null;

        // Mask 0x5 covers a new section or a full refresh. Example: a null section or an empty
        // list counts as 0 and gives View.GONE, while a list of 3 keeps the default 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            if (channelItem != null) {
                // read ChannelItem.sectionItems
                ChannelItemSectionItems = channelItem.sectionItems;
            }

                // read ChannelItem.sectionItems.size() == 0
                boolean ChannelItemSectionItemssizeSizeZero = (ChannelItemSectionItems != null ? ChannelItemSectionItems.size() : 0) == 0;
            // Sets 0x8 or 0x10 in the local copy only, recording which visibility branch applies;
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0x5L) != 0) {
                if(ChannelItemSectionItemssizeSizeZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read ChannelItem.sectionItems.size() == 0 ? View.GONE : View.VISIBLE
                if (ChannelItemSectionItemssizeSizeZero) {
                    ChannelItemSectionItemssizeSizeZeroViewGONE = View.GONE;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setVisibility(ChannelItemSectionItemssizeSizeZeroViewGONE);
            // The list, which may be null, goes to AppUtils.setListItems together with a null
            // third argument.
            AppUtils.setListItems(this.recyclerView, ChannelItemSectionItems, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is final, so attaching it once per full refresh is enough.
            this.rootLayout.setOnClickListener(showMoreListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // listState
        ArtistInteractionListener listState = this.listState;
        // if listState != null
        if ((listState) != (null)) {

            // A click with no listener set does nothing.
            listState.refreshArtist();
        }
    }

}
