/*
 * Abstract base for a collapsing header: it keeps final references to the navigation, favourite,
 * share and play controls, the toolbar, the two images and four texts, plus five bound variables.
 * Subclasses implement the setters and the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.helpers.customview.CollapsibleToolbar;
import com.evderen.muzikna.helpers.customview.RichMaterialButton;

import app.api.BindingCallbacks;
import app.model.base.MediaCollection;

public abstract class CollapsingHeaderBinding extends ViewDataBinding {

    // variables
    public java.lang.Boolean isExpanded;
    /**
     * The variables are boxed or object types, so each can be null before its setter runs.
     */
    public MediaCollection artist;
    public java.lang.Boolean isShuffling;
    public BindingCallbacks playlist;
    public java.lang.String title;
    // views
    public final AppCompatImageView backButton;
    public final ImageView favoriteButton;
    public final ImageView shareButton;
    public final RichMaterialButton playButton;
    public final CollapsibleToolbar toolbar;
    public final SimpleDraweeView coverImage;
    public final SimpleDraweeView avatarImage;
    public final TextView countText;
    public final TextView durationText;
    public final TextView subtitleText;
    public final TextView titleText;

    // methods
    public abstract void setArtist(MediaCollection Artist);
    public abstract void setExpanded(java.lang.Boolean IsExpanded);
    public abstract void setShuffling(java.lang.Boolean IsShuffling);
    public abstract void setPlaylist(BindingCallbacks Callbacks);
    public abstract void setTitle(java.lang.String TitleResource);

    /**
     * Views arrive already mapped, in layout order, and the ones kept are stored in final fields
     * for the binding's lifetime.
     */
    public CollapsingHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView BackButton
        , ImageView FavoriteButton
        , ImageView ShareButton
        , RichMaterialButton PlayButton
        , Guideline HeaderGuideline
        , CollapsibleToolbar Toolbar
        , SimpleDraweeView CoverImage
        , SimpleDraweeView AvatarImage
        , TextView countText
        , TextView durationText
        , TextView subtitleText
        , TextView titleText
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass may
        // register.
        super(bindingComponent, root, localFieldCount);
        this.backButton = BackButton;
        this.favoriteButton = FavoriteButton;
        this.shareButton = ShareButton;
        this.playButton = PlayButton;
        this.toolbar = Toolbar;
        this.coverImage = CoverImage;
        this.avatarImage = AvatarImage;
        this.countText = countText;
        this.durationText = durationText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
