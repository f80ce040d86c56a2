/*
 * Abstract binding for a card with a thumbnail, Fresco artwork and two text lines, carrying an
 * adapter variable and a MediaSummary variable; ItemCardBindingImpl supplies the setters and the
 * binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.MediaSummary;
import app.ui.search.SearchHistoryAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final SimpleDraweeView artworkImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    @Bindable
    public SearchHistoryAdapter mItem;
    /**
     * Set by setItemModel in ItemCardBindingImpl, which also reads it when binding and on clicks.
     */
    @Bindable
    public MediaSummary mPlaylist;

    /**
     * The views are stored in parameter order. The implementation passes mapped slots 3, 4, 2 and
     * 1 for them.
     */
    public ItemCardBinding(Object bindingComponent, View root, int localFieldCount,
                           ImageView thumbnailImage, SimpleDraweeView artworkImage, TextView titleText,
                           TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.artworkImage = artworkImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(@Nullable SearchHistoryAdapter item);

    public abstract void setItemModel(@Nullable MediaSummary item);
}
