/*
 * Binds a progress value and a click callback to a form whose submit area unlocks once progress
 * exceeds 4. The setters mark dirty bits and request a rebind. executeBindings then sets the
 * progress bar, the submit text and its clickability, and hides the search field when the callback
 * is a GenresSelectorFragment. A click on the submit container reaches onItemClick, which forwards
 * the clicked view to the current callback.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ViewClickCallback;
import app.ui.listeners.IndexedClickListener;
import app.ui.media.ResourceViewModel;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evderen.muzikna.R;
import com.evderen.muzikna.ui.settings.GenresSelectorFragment;

public class SelectGenresBindingImpl extends SelectGenresBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Views found by ID rather than by binding tag fill slots 6 to 9: the text view, the linear
     * container, the recycler and the fragment container.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_select_genres, 6);
        sViewsWithIds.put(R.id.linear_recycler_container, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.view_status_container, 9);
    }
    public final FrameLayout mRootView;
    public final android.view.View.OnClickListener mSubmitClickListener;
    public final TextView mSubmitText;
    /**
     * Starts all ones; the constructor's invalidateAll replaces it with 0x8. Bits: 0x1 progress,
     * 0x2 selector, 0x8 everything.
     */
    public long mDirtyFlags = -1L;

    public SelectGenresBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots in all. Tagged views fill slots 0 to 5: the root, searchInput, submitLayout,
        // submitContainer, progressBar and the submit text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SelectGenresBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (FrameLayout) bindings[3], (LinearLayout) bindings[2], (LinearLayout) bindings[7], (RoundCornerProgressBar) bindings[4], (RecyclerView) bindings[8], (TextView) bindings[6], (FragmentContainerView) bindings[9]);
        this.searchInput.setTag(null);
        this.submitContainer.setTag(null);
        this.submitLayout.setTag(null);
        this.mRootView = (FrameLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mSubmitText = (TextView) bindings[5];
        this.mSubmitText.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mSubmitClickListener = new IndexedClickListener(SelectGenresBindingImpl.this, 1);
        invalidateAll();
    }

    /**
     * Only one listener, with id 1 and on the submit container, is created here, so callbackId is
     * not inspected. With no selector set, the click does nothing.
     */
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        ViewClickCallback genresSelector = this.mGenresSelector;
        if ((genresSelector != null ? 1 : 0) != 0) {
            genresSelector.onItemClick(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String submitTextAndroidStringGetStringMsgSelectFivElementsInt0AndroidStringGetStringTxtSubmitInt0 = null;
        int genresSelectorInstanceofGenresSelectorFragmentAndroidViewVISIBLEViewGONE = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float progressViewGetFloat0 = 0.0f;
        Float progress = mProgress;
        boolean progressViewGetFloat0Float4 = false;
        ViewClickCallback genresSelector = mGenresSelector;
        boolean genresSelectorInstanceofGenresSelectorFragment = false;

        // Mask 0x9 is true after setProgress or invalidateAll. A null progress reads as 0. For
        // example, 5.0 gives true while 4.0 gives false, so exactly 4 still keeps the submit area
        // locked.
        if ((dirtyFlags & 0x9L) != 0) {


                if (progress != null) {
                    // read progress.floatValue()
                    progressViewGetFloat0 = progress.floatValue();
                }

                    // read progress > 4
                    progressViewGetFloat0Float4 = (progressViewGetFloat0) > (4f);


        }
        // read genresSelector instanceof GenresSelectorFragment
        genresSelectorInstanceofGenresSelectorFragment = genresSelector instanceof GenresSelectorFragment;
        if ((dirtyFlags & 0x9L) != 0) {
            if (progressViewGetFloat0Float4) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if (genresSelectorInstanceofGenresSelectorFragment) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // Above 4 the submit layout becomes clickable and the text shows txt_submit. At 4 or
            // below it is not clickable and shows msg_select_five_elements.
            this.submitLayout.setClickable(progressViewGetFloat0Float4);
            int submitTextTxtSubmitMsgSelectFivElementsJavaLangObjectNullR_String0 = 0;
            if (progressViewGetFloat0Float4) {
                submitTextTxtSubmitMsgSelectFivElementsJavaLangObjectNullR_String0 = R.string.txt_submit;
            } else {
                submitTextTxtSubmitMsgSelectFivElementsJavaLangObjectNullR_String0 = R.string.msg_select_five_elements;
            }

            // read android.content.res.Resources.getString(submitText)
            submitTextAndroidStringGetStringMsgSelectFivElementsInt0AndroidStringGetStringTxtSubmitInt0 = mSubmitText.getResources().getString(submitTextTxtSubmitMsgSelectFivElementsJavaLangObjectNullR_String0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubmitText, submitTextAndroidStringGetStringMsgSelectFivElementsInt0AndroidStringGetStringTxtSubmitInt0);
            // Unboxes progress with 0 for null, so the bar always receives a primitive value.
            this.progressBar.setProgress(progress == null ? 0.0f : progress);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The search field is shown unless the selector is a GenresSelectorFragment. A null
            // selector fails the instanceof test and so leaves the field visible.
            genresSelectorInstanceofGenresSelectorFragmentAndroidViewVISIBLEViewGONE = ((!genresSelectorInstanceofGenresSelectorFragment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.searchInput.setVisibility(genresSelectorInstanceofGenresSelectorFragmentAndroidViewVISIBLEViewGONE);
        }
        // Only full invalidation attaches the submit listener. The listener is a final field, so
        // one attachment lasts for the binding's life.
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitContainer.setOnClickListener(this.mSubmitClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Id 21 goes to setProgress and id 1 to setGenresSelector, matching the ids they pass to
     * notifyPropertyChanged. Id 31 is reported as handled but only cast, so a wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setProgress((Float) variable);
        } else if (1 == variableId) {
            setGenresSelector((ViewClickCallback) variable);
        } else if (31 == variableId) {
            ResourceViewModel resourceViewModel = (ResourceViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 selects the progress branch, mask 0x9, on the next pass.
     */
    @Override
    public void setProgress(Float Progress) {
        this.mProgress = Progress;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    /**
     * Bit 0x2 selects the visibility branch, mask 0xa. The instanceof test itself runs on every
     * pass.
     */
    @Override
    public void setGenresSelector(ViewClickCallback GenresSelector) {
        this.mGenresSelector = GenresSelector;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * No field is observed (localFieldCount is 0), so no change notification can arrive here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
