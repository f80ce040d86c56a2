/*
 * Binds one playlist card. setVariable and the setters store a value, set a bit in dirtyFlags and
 * request a rebind; executeBindings later clears the bits and updates only the views whose inputs
 * changed. The bits are 1 playlist, 4 position, 8 subtitle, 16 click handler, 32 adapter and 64
 * full refresh. Every mask tested in executeBindings includes 64, so the full refresh set at
 * construction binds everything once. Clicks on the cover pass through IndexedClickListener back
 * to onItemClick, which hands the current playlist and subtitle to the handler.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.R;

import app.api.ItemBindingListener;
import app.model.Playlist;
import app.onesignal.util.AppUtils;
import app.ui.list.DebouncedClickListener;
import app.ui.listeners.IndexedClickListener;
import app.ui.media.PlaylistsAdapter;

public class PlaylistCardBindingImpl extends PlaylistCardBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * countText shows the track and fan counts; container is the root layout, and its width and
     * end margin follow the position.
     */
    public final TextView countText;
    public final ConstraintLayout container;
    /**
     * Created once in the constructor with id 1 and never replaced, so it only needs attaching on
     * a full refresh.
     */
    public final View.OnClickListener clickListener;
    /**
     * Pending-change bits; setters and executeBindings read and write them inside
     * synchronized(this).
     */
    public long dirtyFlags;

    public PlaylistCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 5 tagged views into an array that the private constructor casts by
        // index: 0 root container, 1 card, 2 cover, 3 title, 4 count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private PlaylistCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (SimpleDraweeView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        // Clears the tags the layout used to mark bound views, once the views have been mapped.
        this.cardContainer.setTag(null);
        this.coverImage.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.countText = (TextView) bindings[4];
        this.countText.setTag(null);
        this.titleText.setTag(null);
        // Storing the binding on the root lets DataBindingUtil find it again from any view in the
        // card, which onItemClick relies on.
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new IndexedClickListener(this, 1);
        // Must come last: it replaces the -1 above with only the full-refresh bit 64 and schedules
        // the first bind after all views and the listener exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because bit 64 alone already selects
            // every branch in executeBindings.
            this.dirtyFlags = 64;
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
        boolean variableSet = true;
        if (12 == variableId) {
            this.playlist = (Playlist) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(12);
            requestRebind();
        } else if (20 == variableId) {
            // Accepted for the layout but not used by these bindings.
            Integer index = (Integer) variable;
        } else if (32 == variableId) {
            setPosition((Integer) variable);
        } else if (15 == variableId) {
            this.subtitle = (String) variable;
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            notifyPropertyChanged(15);
            requestRebind();
        } else if (5 == variableId) {
            this.actionHandler = (ItemBindingListener) variable;
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            notifyPropertyChanged(5);
            requestRebind();
        } else if (1 == variableId) {
            setViewModel((PlaylistsAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(PlaylistsAdapter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is never a field
        // change to handle.
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // marks a change for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are read into locals once, so the whole pass works from a single set of
        // values.
        Playlist playlist = this.playlist;
        Integer position = this.position;
        String subtitle = this.subtitle;
        PlaylistsAdapter viewModel = this.viewModel;
        String imageUrl;
        String title;
        String description;
        String entityId;
        // Mask 105 is playlist, subtitle or full refresh. Inside it, 65 (playlist or refresh)
        // picks the image URL, title and description, and 73 also reacts to the subtitle because
        // the entity id feeds the transition names.
        if ((dirtyFlags & 105) != 0) {
            if ((dirtyFlags & 65) != 0) {
                if (playlist != null) {
                    imageUrl = playlist.getPictureSmall();
                    title = playlist.getTitle();
                } else {
                    imageUrl = null;
                    title = null;
                }
                // Java string concatenation: a null title gives the text null, and the suffix is
                // joined with no separator.
                description = title + "paly list";
            } else {
                imageUrl = null;
                title = null;
                description = null;
            }
            if ((dirtyFlags & 73) != 0 && playlist != null) {
                entityId = playlist.getEntityId();
            } else {
                entityId = null;
            }
        } else {
            imageUrl = null;
            title = null;
            description = null;
            entityId = null;
        }
        int positionValue;
        boolean positionZero;
        float marginEnd;
        // Mask 68 is position or full refresh. safeUnbox turns a null position into 0, so a
        // missing position takes the first-card path.
        if ((dirtyFlags & 68) != 0) {
            positionValue = safeUnbox(position);
            positionZero = positionValue == 0;
            if ((dirtyFlags & 68) != 0) {
                if (positionZero) {
                    dirtyFlags |= 256 | 1024 | 4096 | 16384;
                } else {
                    dirtyFlags |= 128 | 512 | 2048 | 8192;
                }
            }
            int dynamicDimenId;
            // Example: position 0 uses margin_large as the container's end margin, while position
            // 2 uses margin_zero.
            if (positionZero) {
                dynamicDimenId = R.dimen.margin_large;
            } else {
                dynamicDimenId = R.dimen.margin_zero;
            }
            marginEnd = this.container.getResources().getDimension(dynamicDimenId);
        } else {
            marginEnd = 0.0f;
            positionValue = 0;
            positionZero = false;
        }
        // Mask 73 is playlist, subtitle or full refresh, the three inputs that make up the
        // transition names.
        long transitionFlags = dirtyFlags & 73;
        String transitionTitle;
        String transitionArt;
        if (transitionFlags != 0) {
            // Example: subtitle "top" and entity id "42" give "top42", which is formatted into
            // both the title and the art transition strings; a null part becomes the text null.
            String transitionId = subtitle + entityId;
            transitionTitle = this.titleText.getResources().getString(R.string.transition_title, transitionId);
            transitionArt = this.coverImage.getResources().getString(R.string.transition_art, transitionId);
        } else {
            transitionArt = null;
            transitionTitle = null;
        }
        // Mask 97 is playlist, adapter or full refresh. The plural strings need the adapter's
        // context, so if the adapter or the playlist is null the count view is cleared.
        boolean bindCount = (dirtyFlags & 97) != 0;
        String tracksInfo;
        if (bindCount && viewModel != null && playlist != null) {
            Context context = viewModel.context;
            int trackCount = playlist.getTrackCount();
            Object[] formatArgs = new Object[1];
            formatArgs[0] = playlist.getTrackCount();
            tracksInfo = AppUtils.getQuantityStringCompat(context, R.plurals.tracks_count, trackCount, formatArgs);
            String fansCountText = AppUtils.getQuantityStringCompat(viewModel.context, R.plurals.fans_count, AppUtils.orZero(playlist.getFanCount()), AppUtils.orZero(playlist.getFanCount()));
            // The fan text is added only when the playlist reports a fan count: track text, space,
            // separator symbol, space, fan text. Otherwise only the track text is shown.
            if (playlist.getFanCount() != null) {
                tracksInfo = tracksInfo + " " + viewModel.context.getString(R.string.info_separator_symbol) + " " + fansCountText;
            }
        } else {
            tracksInfo = null;
        }
        long sizeFlags = dirtyFlags & 68;
        float cardWidth;
        float containerWidth;
        float coverWidth;
        if (sizeFlags != 0) {
            // Position 0 uses the width_image_card dimension. Any other position uses the position
            // value itself as the width, so position 3 gives 3.0f. The card, container and cover
            // all get the same width.
            cardWidth = positionZero ? this.cardContainer.getResources().getDimension(R.dimen.width_image_card) : positionValue;
            containerWidth = positionZero ? this.container.getResources().getDimension(R.dimen.width_image_card) : positionValue;
            coverWidth = positionZero ? this.coverImage.getResources().getDimension(R.dimen.width_image_card) : positionValue;
        } else {
            cardWidth = 0.0f;
            coverWidth = 0.0f;
            containerWidth = 0.0f;
        }
        if ((dirtyFlags & 65) != 0) {
            // The version checks skip calls on API levels that lack them: content descriptions
            // need API 4 and transition names need API 21.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.cardContainer.setContentDescription(description);
                this.coverImage.setContentDescription(description);
            }
            AppUtils.setImageUri(this.coverImage, imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (sizeFlags != 0) {
            AppUtils.setWidth(this.cardContainer, cardWidth);
            AppUtils.setWidth(this.coverImage, coverWidth);
            AppUtils.setWidth(this.container, containerWidth);
            AppUtils.setMarginEnd(this.container, marginEnd);
        }
        if (transitionFlags != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.coverImage.setTransitionName(transitionArt);
            this.titleText.setTransitionName(transitionTitle);
        }
        if ((dirtyFlags & 64) != 0) {
            // The listener object is fixed, so it is attached only on a full refresh, and
            // construction includes one.
            DebouncedClickListener.Companion.setSafeOnClickListener(this.coverImage, this.clickListener);
        }
        if (bindCount) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, tracksInfo);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        ItemBindingListener actionHandler = this.actionHandler;
        Playlist playlist = this.playlist;
        String subtitle = this.subtitle;
        boolean hasActionHandler = actionHandler != null;
        if (hasActionHandler) {
            androidx.databinding.DataBindingUtil.getBinding(view);
            actionHandler.bind(playlist, androidx.databinding.DataBindingUtil.findBinding(view), subtitle);
        }
    }
}
