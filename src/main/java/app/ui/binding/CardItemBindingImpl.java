/*
 * Binds a Playlist to a card layout. setVariable stores the playlist, art title or listener, marks
 * a dirty bit and calls requestRebind, and executeBindings then takes and clears the bits under a
 * lock to decide which views to refresh. The playlist fills the title, subtitle, artwork image and
 * content descriptions, while the art title and the playlist's entity id together form the
 * transition names. Artwork clicks go through an IndexedClickListener back into onItemClick, which
 * passes the playlist, the binding and the art title to the listener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.R;

import app.onesignal.util.AppUtils;
import app.api.ItemBindingListener;
import app.ui.listeners.IndexedClickListener;
import app.ui.list.DebouncedClickListener;
import app.model.Playlist;
import app.ui.media.PlaylistsAdapter;

// Data binding implementation
//--------------------------------------------------------------------------------------------------
public class CardItemBindingImpl extends CardItemBinding3
        implements IndexedClickListener.ItemClickCallback {

    // Databinding tracking
    public long dirtyFlags = -1;

    // Views
    public final ConstraintLayout container;
    /**
     * Set from binding slot 4; it is the only bound view declared here rather than in the base
     * class, apart from the root container.
     */
    public final TextView subtitleText;

    // Listeners, callbacks, and bindables
    public final View.OnClickListener clickListener;

    /**
     * mapBindings fills five slots from the tagged views of the layout; no index table is passed,
     * so only views carrying binding tags are collected.
     */
    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    /**
     * Slots 1 to 3 go to the base class as card, artwork and title, slot 0 is the root container
     * and slot 4 the subtitle; a local field count of 0 means no observable fields are tracked.
     */
    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[1], (SimpleDraweeView) bindings[2]
                , (TextView) bindings[3]);
        // Clearing the tags removes the markers mapBindings used to find these views, so the views
        // carry no stale tag afterwards.
        this.card.setTag(null);
        this.artwork.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding and findBinding
        // return it from the root or any child view.
        root.setTag(R.id.dataBinding, this);
        // Id 1 is passed back to onItemClick when the artwork is clicked.
        this.clickListener = new IndexedClickListener(this, 1);
        // The constructor leaves only the full-rebind bit 0x20 set, so the first executeBindings
        // runs every block, including attaching the click listener.
        invalidateAll();
    }

    // Databinding methods
    //----------------------------------------------------------------------------------------------

    @Override
    public final void onItemClick(int id, View v) {
        // The variables are read at click time, so a new listener takes effect on the next click
        // without any rebind; with a null listener the click does nothing.
        ItemBindingListener listener = this.listener;
        Playlist item = this.item;
        String overviewTitle = this.artTitle;
        if ((listener != null)) {
            androidx.databinding.DataBindingUtil.getBinding(v);
            // findBinding walks up from the clicked view to the nearest view tagged with a
            // binding, which is this binding's root when the click comes from the artwork.
            listener.bind(item, androidx.databinding.DataBindingUtil.findBinding(v), overviewTitle);
        }
    }

    @Override
    public void executeBindings() {
        // The flags are read and zeroed inside the lock so that a setter running meanwhile sets
        // its bit for the next pass and does not lose it.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String itemSubtitle = null;
        String transitionArt = null;
        String imageItemArtworkUri = null;
        String itemTitle = null;
        String transitionTitle = null;
        String artworkContent = null;
        String cardContent = null;

        Playlist item = this.item;
        String art = this.artTitle;
        // Mask 0x25 covers the item (0x1), the art title (0x4) and a full rebind (0x20); mask 0x21
        // leaves out the art title, because only the transition names depend on it.
        if ((dirtyFlags & 0x25L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                // With a null item the three values stay null, so the image, title and subtitle
                // are cleared on the next apply.
                if (item != null) {
                    imageItemArtworkUri = item.getPictureSmall();
                    itemSubtitle = item.getInfoLine(getRoot().getContext());
                    itemTitle = item.getTitle();
                }
                // String concatenation with a null title puts the text null in front of each
                // description.
                artworkContent = itemTitle + "paly list";
                cardContent = itemTitle + "play list";
            }
            // The transition name joins the art title and the entity id; for example, art Top and
            // id 7 give Top7, and a null item adds the text null after the art title.
            String transitionName = art + (item != null ? item.getEntityId() : null);
            // Both names are formatted from the same joined value, so the artwork and the title of
            // one card get matching transition names built from their own string resources.
            transitionTitle = titleText.getResources().getString(R.string.transition_title, transitionName);
            transitionArt = artwork.getResources().getString(R.string.transition_art, transitionName);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Content descriptions are gated at SDK 4 and transition names at SDK 21, the level
            // where View.setTransitionName exists.
            if (getBuildSdkInt() >= 4) {
                this.card.setContentDescription(cardContent);
                this.artwork.setContentDescription(artworkContent);
            }
            // These setters run only when the item or a full rebind is dirty; a change to the art
            // title alone skips them, because the item fields were not read in that pass.
            AppUtils.setImageUri(this.artwork, imageItemArtworkUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            if (getBuildSdkInt() >= 21) {
                this.artwork.setTransitionName(transitionArt);
                this.titleText.setTransitionName(transitionTitle);
            }
        }
        // The click listener is attached only on a full rebind, since it never changes after
        // construction; the debounced helper wraps it before setting it on the artwork.
        if ((dirtyFlags & 0x20L) != 0) {
            DebouncedClickListener.Companion.setSafeOnClickListener(this.artwork, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the listener bit 0x8 that executeBindings never reads, keeps this
        // reporting a pending rebind until the next executeBindings clears it.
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
            // Assigning the flags instead of OR-ing them drops any earlier bits, which is harmless
            // because 0x20 alone re-runs every block.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 12, 15 and 5 store the item, art title and listener with bits 0x1, 0x4 and 0x8. Ids
        // 32 and 1 are accepted and report true but store nothing. Any other id returns false.
        if (12 == variableId) {
            item = (Playlist) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(12);
            requestRebind();
        } else if (32 == variableId) {
            // The position is accepted but not used by this layout
            Integer position = (Integer) variable;
        } else if (15 == variableId) {
            this.artTitle = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(15);
            requestRebind();
        } else if (5 == variableId) {
            this.listener = (ItemBindingListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(5);
            requestRebind();
        } else if (1 == variableId) {
            // The adapter is accepted but not used by this layout
            PlaylistsAdapter adapter = (PlaylistsAdapter) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

}
