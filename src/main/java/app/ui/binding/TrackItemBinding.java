/*
 * Binds an Artist to a card row. Image, cover, title, accessibility text and shared-element
 * transition names come from the item, heights come from an Integer spacing, and the artwork
 * background comes from a Boolean selected flag. Setters mark bit 0x1 for item, 0x2 for spacing,
 * 0x4 for viewModel and 0x8 for selected, invalidateAll sets 0x10, and executeBindings recomputes
 * only the groups whose bits are set. A click on the card goes through an indexed listener to the
 * ItemBindingListener with the current item.
 */
package app.ui.binding;

import android.view.View;

import com.evderen.muzikna.R;

import app.api.ItemBindingListener;
import app.model.Artist;
import app.ui.listeners.IndexedClickListener;
import common.view.binding.BindingExtensions;

public class TrackItemBinding extends CardBaseBinding implements IndexedClickListener.ItemClickCallback {
  // dirty flags
  public long dirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.widget.FrameLayout containerFrame;
  // listeners
  public final android.view.View.OnClickListener clickListener;

  public TrackItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Finds six views under the root, with no id map, and hands them to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }
  private TrackItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 4, 3 and 5 go to the superclass constructor; slots 0 and 2 become rootLayout and
    // containerFrame here.
    super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[1], (com.facebook.drawee.view.SimpleDraweeView) bindings[4], (com.facebook.drawee.view.SimpleDraweeView) bindings[3], (android.widget.TextView) bindings[5]);
    // initialize fields
    this.card.setTag(null);
    this.artwork.setTag(null);
    this.cover.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.containerFrame = (android.widget.FrameLayout) bindings[2];
    this.containerFrame.setTag(null);
    this.titleText.setTag(null);
    View view = root;
    // Registers this binding on the root so DataBindingUtil can find it from that view.
    view.setTag(R.id.dataBinding, this);
    // listeners
    this.clickListener = new IndexedClickListener(this, 1);
    // Starts with only bit 0x10, which every mask in executeBindings includes, so the first pass
    // binds everything.
    invalidateAll();
  }

  /**
   * Reads viewModel and item at click time, so the values current when the card is clicked are
   * used; with no viewModel, the click is dropped.
   */
  @Override
  public final void onItemClick(int viewId, android.view.View view) {
    // viewModel
    ItemBindingListener viewModel = this.viewModel;
    // item
    Artist item = this.item;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      androidx.databinding.DataBindingUtil.getBinding(view);
      // Passes the item, the binding found for the clicked view or its ancestors, and an empty
      // string to bind.
      viewModel.bind(item, androidx.databinding.DataBindingUtil.findBinding(view), "");
    }
  }
  /**
   * Snapshots and clears dirtyFlags under the lock, then recomputes and writes each view group
   * whose mask matches.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // item
    Artist item = this.item;
    // spacing
    java.lang.Integer spacing = this.spacing;
    // selected
    java.lang.Boolean selected = this.selected;
    // spacing == 0
    boolean spacingIsZero = true;
    // selected ? @color/transparent_primary : @color/transparent
    int selectedColorRes = 0;
    // item.getImageUrl()
    java.lang.String itemImageUrl = null;
    // item.getName()
    java.lang.String itemName = null;
    // "artist " + item.getTitle()
    java.lang.String contentDescription;
    // artwork.getResources().getString(R.string.transition_art, item.getEntityId())
    java.lang.String artTransitionName;
    // titleText.getResources().getString(R.string.transition_title, item.getEntityId())
    java.lang.String titleTransitionName;
    // 0x11 is a new item (0x1) or a full invalidation (0x10); otherwise the text and transition
    // values stay null and are not written.
    if ((dirtyFlags & 0x11L) != 0) {
      java.lang.String itemTitle = null;
      java.lang.String itemId = null;
      if (item != null) {
        itemImageUrl = item.getImageUrl();
        itemTitle = item.getTitle();
        itemName = item.getName();
        itemId = item.getEntityId();
      }
      // With a null item, the description reads "artist null" and the transition names are
      // formatted with a null id.
      contentDescription = "artist " + itemTitle;
      artTransitionName = artwork.getResources().getString(R.string.transition_art, itemId);
      titleTransitionName = titleText.getResources().getString(R.string.transition_title, itemId);
    }
    else {
      titleTransitionName = null;
      contentDescription = null;
      artTransitionName = null;
    }
    // spacing
    int spacingValue;
    // 0x12 is a new spacing (0x2) or a full invalidation (0x10); a null spacing unboxes to 0 and
    // counts as zero.
    if ((dirtyFlags & 0x12L) != 0) {
      spacingValue = safeUnbox(spacing);
      if (spacingValue != 0) {
        spacingIsZero = false;
      }
      // Local bit 0x20 records a non-zero spacing and is what the artwork-size calculation below
      // tests.
      if ((dirtyFlags & 0x12L) != 0) {
        if (spacingIsZero) {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x80L;
        }
      }
    }
    else {
      // When spacing is unchanged, the size values go unused, since both height writes also
      // require 0x12.
      spacingValue = 0;
      spacingIsZero = false;
    }
    // 0x18 is a new selected value (0x8) or a full invalidation (0x10); null unboxes to false,
    // giving the plain transparent color.
    if ((dirtyFlags & 0x18L) != 0) {
      boolean isSelected = safeUnbox(selected);
      if ((dirtyFlags & 0x18L) != 0) {
        dirtyFlags |= isSelected ? 0x400L : 0x200L;
      }
      selectedColorRes = isSelected ? R.color.transparent_primary : R.color.transparent;
    }
    // spacing / 1.3f
    float artworkSize = (dirtyFlags & 0x20L) != 0 ? spacingValue / 1.3F : 0.0F;
    // spacing == 0 ? @dimen/width_image_card : spacing
    float coverSize = (dirtyFlags & 0x12L) != 0 ? (spacingIsZero ? cover.getResources().getDimension(R.dimen.width_image_card) : spacingValue) : 0.0F;
    // Worked sizes: spacing 130 gives an artwork height of 130 / 1.3 = 100 and a cover height of
    // 130; spacing 0 or null gives the width_image_card_small and width_image_card dimensions.
    if ((dirtyFlags & 0x12L) != 0) {
      if (spacingIsZero) {
        artworkSize = artwork.getResources().getDimension(R.dimen.width_image_card_small);
      }
    }
    else {
      artworkSize = 0.0F;
    }
    // The click listener is attached only on full invalidation, since it never changes.
    if ((dirtyFlags & 0x10L) != 0) {
        this.card.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        // Content descriptions are written to the card, both images and the frame, all with the
        // same text.
        if (getBuildSdkInt() >= 4) {
            this.card.setContentDescription(contentDescription);
            this.artwork.setContentDescription(contentDescription);
            this.cover.setContentDescription(contentDescription);
            this.containerFrame.setContentDescription(contentDescription);
        }
        // setTransitionName exists from API level 21; each name is formatted from a string
        // resource with the item's entity id.
        if (getBuildSdkInt() >= 21) {
            this.artwork.setTransitionName(artTransitionName);
            this.titleText.setTransitionName(titleTransitionName);
        }
        // The same image URL feeds both image views, the cover through a loader that is given a
        // null placeholder.
        BindingExtensions.setImageUri(this.artwork, itemImageUrl);
        BindingExtensions.loadImageWithPlaceholder(this.cover, itemImageUrl, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemName);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        BindingExtensions.setHeight(this.artwork, artworkSize);
        BindingExtensions.setHeight(this.cover, coverSize);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        BindingExtensions.setBackgroundColorRes(this.artwork, selectedColorRes);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * Overwrites any pending bits with 0x10, which is enough because that bit is inside every mask.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
          dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * Id 5 (viewModel) sets bit 0x4, which no mask in executeBindings tests, so it changes only what
   * onItemClick reads later.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (12 == variableId) {
      this.item = (Artist) variable;
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(12);
      requestRebind();
    }
    else if (32 == variableId) {
      this.spacing = (java.lang.Integer) variable;
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(32);
      requestRebind();
    }
    else if (5 == variableId) {
      this.viewModel = (ItemBindingListener) variable;
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(5);
      requestRebind();
    }
    else if (23 == variableId) {
      this.selected = (java.lang.Boolean) variable;
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(23);
      requestRebind();
    }
    else {
      // Unknown ids return false without changing any field.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }
}
