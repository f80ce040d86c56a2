/*
 * Binds a Genre to a card with an image, a title and a colour overlay, and forwards card clicks to
 * an ItemBindingListener. Each setter stores a value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and updates only the views
 * those bits cover. Bit 1 is the genre, 4 the listener, 8 the loaded flag and 16 a full refresh,
 * so the click listener is attached only on a full refresh.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.api.ItemBindingListener;
import app.ui.listeners.IndexedClickListener;
import app.model.Genre;
import app.onesignal.util.AppUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.R;

public class AlbumCardBinding extends CardItemBinding2 implements IndexedClickListener.ItemClickCallback {
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 16.
     */
    public long mDirtyFlags = -1L;
    /**
     * Wraps this object with source id 1. It is assigned before invalidateAll, so the first pass
     * that sees bit 16 has a listener to attach.
     */
    public final View.OnClickListener mCallback;

    public AlbumCardBinding(DataBindingComponent bindingComponent, View view) {
        // Collects three bound views, with no included layouts and no id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // Receives the views found by mapBindings.
    private AlbumCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[0], (SimpleDraweeView) bindings[1], (TextView) bindings[2]);
        cardView.setTag(null);
        imageView.setTag(null);
        titleView.setTag(null);
        // Tags the root so the binding can be found again from its view. The null tags above clear
        // the layout tags that mapBindings read.
        view.setTag(R.id.dataBinding, this);
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both values are read at click time, so a new listener takes effect without a rebind even
        // though no binding step checks bit 4. A null genre is passed through unchanged.
        ItemBindingListener listener = this.listener;
        Genre genre = this.genre;
        if (listener != null) {
            androidx.databinding.DataBindingUtil.getBinding(view);
            listener.bind(genre, androidx.databinding.DataBindingUtil.getBinding(view), "");
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Genre genre = this.genre;
        Boolean loaded = this.loaded;
        int overlayColor = 0;
        String imageUrl = null;
        String name;
        // Example: after only setVariable(12, g) the flags are 1. 1 & 0x11 is non-zero, so the
        // name and image URL are read, while 1 & 0x18 is 0, so the overlay is left alone.
        if ((dirtyFlags & 0x11L) != 0L && genre != null) {
            imageUrl = genre.getImageUrl();
            name = genre.getName();
        } else {
            name = null;
        }
        long loadedFlags = dirtyFlags & 0x18L;
        if (loadedFlags != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset loaded flag gives the light
            // gray overlay.
            boolean notLoaded = !ViewDataBinding.safeUnbox(loaded);
            if (loadedFlags != 0L) {
                dirtyFlags |= notLoaded ? 64L : 32L;
            }
            int colorRes;
            if (notLoaded) {
                colorRes = R.color.transparent_light_gray;
            } else {
                colorRes = R.color.transparent_primary;
            }
            overlayColor = ViewDataBinding.getColorFromResource(imageView, colorRes);
        }
        if ((0x10L & dirtyFlags) != 0L) {
            cardView.setOnClickListener(mCallback);
        }
        if ((0x11L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                cardView.setContentDescription(name);
            }
            AppUtils.setImageUri(imageView, imageUrl);
            TextViewBindingAdapter.setText(titleView, name);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            com.facebook.drawee.view.GenericDraweeView draweeView = this.imageView;
            ((com.facebook.drawee.generic.GenericDraweeHierarchy) draweeView.getHierarchy()).setOverlayImage(new ColorDrawable(overlayColor));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Ids 12, 5 and 23 store genre, listener and loaded, and id 32 is accepted and ignored.
        // Any other id returns false, telling the caller it was not handled.
        if (12 == variableId) {
            genre = (Genre) value;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(12);
            requestRebind();
            return true;
        }
        if (32 == variableId) {
            return true;  // position unused
        }
        if (5 == variableId) {
            listener = (ItemBindingListener) value;
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            notifyPropertyChanged(5);
            requestRebind();
            return true;
        }
        if (23 == variableId) {
            setLoaded((Boolean) value);
            return true;
        }
        return false;
    }

    @Override
    public void setLoaded(Boolean loaded) {
        this.loaded = loaded;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
    }
}
