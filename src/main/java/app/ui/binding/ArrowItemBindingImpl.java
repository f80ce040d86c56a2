/*
 * Binds a ProfileLibraryItem to an arrow row. Setters record what changed in dirtyFlags and ask
 * for a rebind; executeBindings later reads and clears those bits under the object lock and pushes
 * the item's title, icon, tint and clickability to the views. Taps on the content layout go
 * through one IndexedClickListener into onItemClick, which looks up the item's listener at tap
 * time, so a new item never needs a new listener on the view.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evderen.muzikna.R;

import app.profile.UserProfileAdapter;
import app.model.ProfileLibraryItem;
import app.ui.listeners.IndexedClickListener;

public class ArrowItemBindingImpl extends ArrowItemBinding implements IndexedClickListener.ItemClickCallback {

    public final View.OnClickListener clickCallback;

    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so the
     * arrow icon lands in slot 4.
     */
    public static final SparseIntArray viewIdMap;

    public final CardView cardView;

    public final ConstraintLayout contentLayout;

    /**
     * Bit 1 means actionItem changed and bit 4 means full invalidation; the -1 start value marks
     * everything dirty before the first pass.
     */
    public long dirtyFlags = -1L;

    static {

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.arrow_ic, 4);
    }

    public ArrowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root for 5 views, filling slots from the layout's binding tags and
        // from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ArrowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[4],
                (TextView) bindings[3],
                (ImageView) bindings[2]);
        this.titleText.setTag(null);

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);

        this.arrowIcon.setTag(null);

        // Tagging the root with this binding lets it be looked up again from the view.
        root.setTag(R.id.dataBinding,this);

        this.clickCallback = new IndexedClickListener(this, 1);

        // Schedules a first bind so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean flag = true;

        // 29 and 1 are the variable ids for the action item and the image source; any other id
        // returns false to tell the caller this layout has no such variable.
        if (29 == variableId) {
            this.setActionItem((ProfileLibraryItem) variable);
        } else if (1 == variableId) {
            this.setImageSource((UserProfileAdapter) variable);
        } else {
            flag = false;
        }

        return flag;
    }

    @Override
    public void setActionItem(ProfileLibraryItem actionItem) {
        this.actionItem = actionItem;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L << 1 is 4, a bit inside the 0x5 mask, so a full invalidation rebinds every
            // item-driven view.
            dirtyFlags = 2L << 1;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        ProfileLibraryItem actionItem2;
        View.OnClickListener itemListener;
        int arrowIconColor;

        boolean rootViewClickableBoolean;

        Drawable arrowIconDrawable;

        String listItemName;

        // Copying and zeroing the flags under the lock means a change made during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        actionItem2 = this.actionItem;

        itemListener = null;
        rootViewClickableBoolean = false;

        listItemName = null;

        // 0x5 covers an item change (1) and full invalidation (4); with neither, the views keep
        // what they show.
        if ((dirtyFlags & 0x5L) != 0) {

            boolean tintEnabled;

            // A null item leaves the row blank: no text, no icon, no tint and not clickable.
            if (actionItem2 != null) {

                tintEnabled = actionItem2.tintEnabled;
                arrowIconDrawable = actionItem2.icon;
                itemListener = actionItem2.clickListener;
                listItemName = actionItem2.listItemName;
            } else {

                arrowIconDrawable = null;
                listItemName = null;
                tintEnabled = false;
            }

            if ((dirtyFlags & 0x5L) != 0) {

                if (tintEnabled) {

                    dirtyFlags |= 64L;
                } else {

                    dirtyFlags |= 32L;
                }
            }

            if (tintEnabled) {

                // A colour of 0 is the signal below to clear the filter, so an item with tint off
                // drops a silver tint left by an earlier item.
                arrowIconColor = ViewDataBinding.getColorFromResource(this.arrowIcon, R.color.silver);
            } else {

                arrowIconColor = 0;
            }

            boolean noListener = itemListener == null;

            if ((dirtyFlags & 0x5L) != 0) {

                if (noListener) {

                    dirtyFlags |= 16L;
                } else {

                    dirtyFlags |= 8L;
                }
            }

            rootViewClickableBoolean = !noListener;

        } else {

            arrowIconDrawable = null;
            arrowIconColor = 0;
        }


        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, listItemName);

            this.contentLayout.setFocusable(rootViewClickableBoolean);

            // setOnClickListener makes a view clickable, so setClickable must come after it for a
            // row without a listener to stay unclickable.
            this.contentLayout.setOnClickListener(this.clickCallback
            );
            this.contentLayout.setClickable(rootViewClickableBoolean);

            this.arrowIcon.setImageDrawable(arrowIconDrawable);

            if (arrowIconColor != 0) {
                this.arrowIcon.setColorFilter(arrowIconColor);
            } else {
                this.arrowIcon.clearColorFilter();
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }

    /**
     * The image source is dropped: no field stores it and no dirty bit is set.
     */
    @Override
    public void setImageSource(UserProfileAdapter imageSource) {
    }

    @Override
    public final void onItemClick(int id, View view) {
        // The item is read at tap time, so the listener of whichever item was bound last runs; a
        // null item or listener makes the tap do nothing.
        ProfileLibraryItem firstListener = this.actionItem;

        if (firstListener != null) {

            View.OnClickListener clickListener = firstListener.clickListener;

            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }
    }
}
