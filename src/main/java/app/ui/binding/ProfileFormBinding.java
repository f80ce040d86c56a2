/*
 * Keeps a registration form and a RegisterViewModel in step both ways. LiveData values flow into
 * four text inputs, the error states of four input layouts, an image view and the done button,
 * while text typed into the inputs is written back through four inverse listeners. Each observed
 * LiveData has a local id from 0 to 10, and its change sets one dirty bit from 0x1 to 0x400.
 * Replacing the view model sets 0x800 and invalidateAll sets 0x1000. executeBindings takes and
 * clears these bits under the instance lock, then re-reads and re-applies only the values whose
 * own bit, or one of the two upper bits, is set.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderen.muzikna.R;
import com.evderen.muzikna.helpers.customview.MaterialProgressButton;

import app.ui.actions.EditorDoneListener;
import app.ui.base.BaseRegisterViewModel;
import app.ui.listeners.IndexedClickListener;
import app.ui.listeners.ItemSupplier;
import app.ui.register.RegisterViewModel;
import app.onesignal.util.AppUtils;

public class ProfileFormBinding extends AuthFormBinding implements ItemSupplier.ItemFactory, IndexedClickListener.ItemClickCallback {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // imageView is the only view looked up by id; it lands in slot 11 of the twelve-slot
        // bindings array.
        sViewsWithIds.put(R.id.imageView, 11);
    }
    /**
     * Root ScrollView taken from slot 0; it is kept here because the superclass does not receive
     * it.
     */
    public final ScrollView mboundView0;
    /**
     * Built once in the constructor around this binding, then attached to firstInput's editor
     * action when the 0x1000 bit is processed.
     */
    public final kotlin.jvm.functions.Function0 editorActionCallback;
    /**
     * Built once in the constructor around this binding as its callback, and set on the done
     * button whenever the loading bits are processed.
     */
    public final View.OnClickListener clickListener;
    /**
     * Runs on each text change of firstInput and writes the text into viewModel.confirmPassword.
     * It does nothing while the view model or that LiveData is null. The write makes the LiveData
     * notify, which sets bit 0x200 and rebinds firstInput. TextViewBindingAdapter.setText skips
     * text that already matches, so the round trip stops there.
     */
    public androidx.databinding.InverseBindingListener fieldOneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.confirmPassword
            String fieldOne = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstInput);

            RegisterViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> confirmPassword = viewModel.confirmPassword;
                if (confirmPassword != null) {
                    confirmPassword.setValue(fieldOne);
                }
            }
        }
    };
    /**
     * Same pattern for secondInput into viewModel.email; the rebind that follows is driven by bit
     * 0x4.
     */
    public androidx.databinding.InverseBindingListener fieldTwoListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.email
            String fieldTwo = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);

            RegisterViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> email = viewModel.email;
                if (email != null) {
                    email.setValue(fieldTwo);
                }
            }
        }
    };
    /**
     * Same pattern for thirdInput into viewModel.password, read through the BaseRegisterViewModel
     * type; its rebind bit is 0x10.
     */
    public androidx.databinding.InverseBindingListener fieldThreeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.password
            String fieldThree = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdInput);

            BaseRegisterViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData password = viewModel.password;
                if (password != null) {
                    password.setValue(fieldThree);
                }
            }
        }
    };
    /**
     * Same pattern for fourthInput into viewModel.username; its rebind bit is 0x40.
     */
    public androidx.databinding.InverseBindingListener fieldFourListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.username
            String fieldFour = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fourthInput);

            BaseRegisterViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData username = viewModel.username;
                if (username != null) {
                    username.setValue(fieldFour);
                }
            }
        }
    };
    // Flag bitfield tracking
    public long mDirtyFlags = -1L;

    public ProfileFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, 0 to 11, matching the indices cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ProfileFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observation ids, 0 to 10, that updateLiveDataRegistration and
        // onFieldChange use below.
        super(bindingComponent, root, 11
            , (MaterialProgressButton) bindings[10]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[3]
            , (ImageView) bindings[11]
            , (SimpleDraweeView) bindings[1]
            , (TextInputLayout) bindings[2]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[8]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);

        this.buttonDone.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.imageView.setTag(null);
        this.firstInputLayout.setTag(null);
        this.secondInputLayout.setTag(null);
        this.thirdInputLayout.setTag(null);
        this.fourthInputLayout.setTag(null);

        // Registers this binding on the root view so it can be found from that view later.
        root.setTag(R.id.dataBinding, this);
        // Both callbacks are created after the views are assigned and before invalidateAll, so the
        // first executeBindings pass has them ready to attach.
        editorActionCallback = new ItemSupplier(this, 1);
        clickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1000 alone is the full-refresh bit. Every block mask in executeBindings includes
            // it, so the pass that follows re-reads every value and also installs the text
            // watchers and the editor listener.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 31 is handled. It stores the view model and sets 0x800, which every read block
        // also checks, so all LiveData values are re-read and their registrations move to the new
        // object. Any other id leaves state unchanged and returns false.
        boolean variableSet = true;
        if (31 == variableId) {
            this.viewModel = (RegisterViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            notifyPropertyChanged(31);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the order of the updateLiveDataRegistration calls in executeBindings,
        // and id n sets bit 1 << n. For example, id 8 (emailErrorLiveData) sets 0x100. Returning
        // true lets the base class schedule a rebind; an id outside 0 to 10 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedImageUri((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordErrorLiveData((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelIsFormValidLiveData((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelUsernameErrorLiveData((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelUsername((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelIsLoading((LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelEmailErrorLiveData((LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelConfirmPassword((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelConfirmPasswordErrorLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means every property of the observed object changed
    private boolean onChangeViewModelSelectedImageUri(androidx.lifecycle.MutableLiveData ViewModelSelectedImageUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordErrorLiveData(LiveData ViewModelPasswordErrorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFormValidLiveData(LiveData ViewModelIsFormValidLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsernameErrorLiveData(LiveData ViewModelUsernameErrorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsername(androidx.lifecycle.MutableLiveData ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(LiveData ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailErrorLiveData(LiveData ViewModelEmailErrorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(androidx.lifecycle.MutableLiveData ViewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPasswordErrorLiveData(LiveData ViewModelConfirmPasswordErrorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step keeps bits that LiveData callbacks
            // set during this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterViewModel viewModel = this.viewModel;
        Uri viewModelSelectedImageUriGetValue = null;
        Integer viewModelPasswordErrorLiveDataGetValue = null;
        String viewModelEmailGetValue = null;
        // These defaults stay in place when a block is skipped. The apply steps below use the same
        // masks as the read blocks, so a default from a skipped block is never written to a view.
        boolean viewModelIsFormValidLiveDataGetValue = false;
        String viewModelPasswordGetValue = null;
        Integer viewModelUsernameErrorLiveDataGetValue = null;
        String viewModelUsernameGetValue = null;
        Boolean viewModelIsLoadingGetValue = null;
        // !viewModel.isLoading.getValue()
        boolean viewModelIsLoadingGetValueNot = false;
        Integer viewModelEmailErrorLiveDataGetValue = null;
        String viewModelConfirmPasswordGetValue = null;
        Integer viewModelConfirmPasswordErrorLiveDataGetValue = null;

        // 0x1fff covers all thirteen bits. Each inner mask is 0x1800 plus one LiveData bit, so a
        // block runs when its own LiveData changed, the view model was replaced, or a full refresh
        // was requested. Example: if only email changed, dirtyFlags is 0x4, so only the email
        // block (mask 0x1804) reads a value and only secondInput gets new text.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1801L) != 0) {
                // read viewModel.selectedImageUri.getValue()
                LiveData viewModelSelectedImageUri = viewModel != null ? viewModel.selectedImageUri : null;
                // Moves observation id 0 to the current LiveData, or drops it when the view model
                // or the field is null. Later changes of that LiveData arrive in onFieldChange
                // with local id 0.
                updateLiveDataRegistration(0, viewModelSelectedImageUri);
                if (viewModelSelectedImageUri != null) {
                    viewModelSelectedImageUriGetValue = (Uri) viewModelSelectedImageUri.getValue();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                // read viewModel.passwordErrorLiveData.getValue()
                LiveData<Integer> viewModelPasswordErrorLiveData = viewModel != null ? viewModel.passwordErrorLiveData : null;
                updateLiveDataRegistration(1, viewModelPasswordErrorLiveData);
                if (viewModelPasswordErrorLiveData != null) {
                    viewModelPasswordErrorLiveDataGetValue = viewModelPasswordErrorLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // read viewModel.email.getValue()
                LiveData viewModelEmail = viewModel != null ? viewModel.email : null;
                updateLiveDataRegistration(2, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailGetValue = (String) viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                // read viewModel.isFormValidLiveData.getValue()
                LiveData<Boolean> viewModelIsFormValidLiveData = viewModel != null ? viewModel.isFormValidLiveData : null;
                updateLiveDataRegistration(3, viewModelIsFormValidLiveData);
                // safeUnbox turns a null Boolean into false, so a missing view model or a missing
                // value leaves the done button disabled.
                viewModelIsFormValidLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelIsFormValidLiveData != null ? viewModelIsFormValidLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                // read viewModel.password.getValue()
                LiveData viewModelPassword = viewModel != null ? viewModel.password : null;
                updateLiveDataRegistration(4, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGetValue = (String) viewModelPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                // read viewModel.usernameErrorLiveData.getValue()
                LiveData<Integer> viewModelUsernameErrorLiveData = viewModel != null ? viewModel.usernameErrorLiveData : null;
                updateLiveDataRegistration(5, viewModelUsernameErrorLiveData);
                if (viewModelUsernameErrorLiveData != null) {
                    viewModelUsernameErrorLiveDataGetValue = viewModelUsernameErrorLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                // read viewModel.username.getValue()
                LiveData viewModelUsername = viewModel != null ? viewModel.username : null;
                updateLiveDataRegistration(6, viewModelUsername);
                if (viewModelUsername != null) {
                    viewModelUsernameGetValue = (String) viewModelUsername.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                // read viewModel.isLoading.getValue()
                LiveData<Boolean> viewModelIsLoading = viewModel != null ? viewModel.isLoading : null;
                updateLiveDataRegistration(7, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }
                // A null isLoading unboxes to false, so its negation is true and the button stays
                // clickable. When loading is true, the button becomes unclickable.
                viewModelIsLoadingGetValueNot = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue));
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                // read viewModel.emailErrorLiveData.getValue()
                LiveData<Integer> viewModelEmailErrorLiveData = viewModel != null ? viewModel.emailErrorLiveData : null;
                updateLiveDataRegistration(8, viewModelEmailErrorLiveData);
                if (viewModelEmailErrorLiveData != null) {
                    viewModelEmailErrorLiveDataGetValue = viewModelEmailErrorLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                // read viewModel.confirmPassword.getValue()
                LiveData viewModelConfirmPassword = viewModel != null ? viewModel.confirmPassword : null;
                updateLiveDataRegistration(9, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordGetValue = (String) viewModelConfirmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                // read viewModel.confirmPasswordErrorLiveData.getValue()
                LiveData<Integer> viewModelConfirmPasswordErrorLiveData = viewModel != null ? viewModel.confirmPasswordErrorLiveData : null;
                updateLiveDataRegistration(10, viewModelConfirmPasswordErrorLiveData);
                if (viewModelConfirmPasswordErrorLiveData != null) {
                    viewModelConfirmPasswordErrorLiveDataGetValue = viewModelConfirmPasswordErrorLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // Enabled follows isFormValid directly, while clickability is set separately from
            // isLoading below.
            this.buttonDone.setEnabled(viewModelIsFormValidLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // Boolean.TRUE.equals treats null as not loading.
            this.buttonDone.setLoading(Boolean.TRUE.equals(viewModelIsLoadingGetValue));
            // The listener is set again on each loading change, but whether clicks get through
            // depends on setClickable on the next line.
            this.buttonDone.setOnClickListener(clickListener);
            this.buttonDone.setClickable(viewModelIsLoadingGetValueNot);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // firstInput is filled from confirmPassword, the same LiveData that fieldOneListener
            // writes back to.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, viewModelConfirmPasswordGetValue);
        }
        // Text watchers and the editor action listener are attached only on a full refresh, which
        // the constructor triggers once. Replacing the view model sets only 0x800 and does not
        // reattach them.
        if ((dirtyFlags & 0x1000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null
                , fieldOneListener);
            // Only firstInput gets an editor action listener, and it wraps editorActionCallback.
            this.firstInput.setOnEditorActionListener(new EditorDoneListener(null, editorActionCallback));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null
                , fieldTwoListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null
                , fieldThreeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, null
                , fieldFourListener);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthInput, viewModelUsernameGetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // A null Uri, from a missing view model or a missing value, is passed straight to
            // setImageURI.
            this.imageView.setImageURI(viewModelSelectedImageUriGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // Error values are nullable Integers and are handed to AppUtils.setErrorResource
            // unchanged, including null.
            AppUtils.setErrorResource(this.firstInputLayout, viewModelUsernameErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            AppUtils.setErrorResource(this.secondInputLayout, viewModelEmailErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            AppUtils.setErrorResource(this.thirdInputLayout, viewModelPasswordErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            AppUtils.setErrorResource(this.fourthInputLayout, viewModelConfirmPasswordErrorLiveDataGetValue);
        }
    }

    /**
     * Ignores sourceId and, when a view model is present, invokes its throttleFirstAction with
     * null. It returns null as its kotlin.Unit result.
     */
    @Override
    public final kotlin.Unit createItem(int sourceId) {
        BaseRegisterViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.throttleFirstAction.invoke(null);
        }
        return null;
    }
    /**
     * Ignores sourceId and the clicked view and makes the same throttleFirstAction call as
     * createItem. Nothing happens while the view model is null.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        BaseRegisterViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.throttleFirstAction.invoke(null);
        }
    }
}
