/*
 * Binds an ArtistSection to a title and a subtitle TextView: the section's extra data, converted
 * with toString, becomes the subtitle text, and whether that data is present decides whether the
 * title view is shown. setViewModel marks bit 0x1, invalidateAll sets 0x2, and executeBindings
 * acts when either bit is present.
 */
package app.ui.binding;

import android.view.View;

import com.evderen.muzikna.R;

import app.model.ArtistSection;

public class SubtitleBinding extends DetailBinding {
  // dirty flags
  public long dirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Collects the root and two TextViews, three views in all, with no extra id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }
  private SubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 2 and 1 to the superclass as its two TextViews and declares no observed local
    // fields.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
    // initialize fields
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    View view = root;
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // viewModel
    ArtistSection viewModel = this.viewModel;
    // viewModel.subtitle.toString()
    java.lang.String viewModelSubtitleToString = null;
    // viewModel.subtitle == null ? View.GONE : View.VISIBLE
    int subtitleVisibility = 0;

    // 0x3 is a new section (0x1) or a full invalidation (0x2); with a null section, the extra data
    // is treated as null.
    if ((dirtyFlags & 0x3L) != 0) {
        // viewModel.subtitle
        java.lang.Object viewModelSubtitle = null;
        if (viewModel != null) {
            viewModelSubtitle = viewModel.getExtraData();
        }
        // viewModel.subtitle == null
        boolean viewModelSubtitleIsNull = (viewModelSubtitle) == (null);
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelSubtitleIsNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if (viewModelSubtitle != null) {
            viewModelSubtitleToString = viewModelSubtitle.toString();
        }
        // subtitleVisibility starts at 0, which is View.VISIBLE, so it changes only when the extra
        // data is null.
        if (viewModelSubtitleIsNull) {
            subtitleVisibility = View.GONE;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // For example, extra data 42 sets the subtitle text to "42" and shows titleView, while
        // null clears the subtitle text and hides titleView with GONE.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleToString);
        this.titleView.setVisibility(subtitleVisibility);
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

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Replaces pending bits with 0x2, which falls inside the 0x3 mask, so the next pass
          // rebinds both views.
          dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 12 is accepted; any other id returns false.
    if (12 == variableId) {
      setViewModel((ArtistSection) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(ArtistSection ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }
}
