/*
 * Drives a login form. The username and password fields are bound both ways to MutableLiveData in
 * LoginViewModel, the login button's enabled flag and the buttons' loading and clickable states
 * follow LiveData values, and one button's visibility follows a success flag. Each LiveData is
 * registered under a local field id from 0 to 4; when one changes, onFieldChange sets its dirty
 * bit (0x1 state, 0x2 enabled, 0x4 password, 0x8 success, 0x10 username), while setting loginState
 * sets 0x20 and invalidateAll sets 0x40. executeBindings takes and clears the bits under the lock,
 * re-registers and reads only the LiveData whose bits are set, then updates the matching views.
 * Clicks and the keyboard done action come back through callback ids to onItemClick and
 * createItem, which post navigation events or run the login action.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderen.muzikna.R;
import com.evderen.muzikna.helpers.customview.MaterialProgressButton;

import app.auth.login.ui.LoginDestination;
import app.auth.login.ui.LoginState;
import app.auth.login.ui.LoginViewModel;
import app.onesignal.util.AppUtils;
import app.ui.actions.EditorDoneListener;
import app.ui.listeners.IndexedClickListener;
import app.ui.listeners.ItemSupplier;

public class LoginBinding extends LoginFormBinding implements IndexedClickListener.ItemClickCallback, ItemSupplier.ItemFactory {

    /**
     * Views found by these ids fill slots 8 to 11 of the twelve-slot array and are only passed on
     * to the parent constructor.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.evderenLogo, 8);
        viewIdToIndex.put(R.id.usernameInputLayout, 9);
        viewIdToIndex.put(R.id.passwordInputLayout, 10);
        viewIdToIndex.put(R.id.text_other_methods, 11);
    }
    // views
    public final android.widget.ScrollView scrollView;
    // listeners
    public InverseBindingListener usernameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginState.username.getValue()
            java.lang.String loginStateUsernameGetValue = TextViewBindingAdapter.getTextString(emailEdit);
            // loginState
            LoginViewModel loginState = LoginBinding.this.loginState;
            // if loginState != null
            if ((loginState) != (null)) {
                // loginState.username
                androidx.lifecycle.MutableLiveData loginStateUsername = loginState.username;
                // if loginState.username != null
                if ((loginStateUsername) != (null)) {
                    // loginState.username.setValue(((java.lang.String) loginStateUsernameGetValue))
                    loginStateUsername.setValue(((java.lang.String) (loginStateUsernameGetValue)));
                }
            }
        }
    };
    /**
     * Same for the password: phoneEdit's text goes into loginState.password under the same null
     * checks.
     */
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginState.password.getValue()
            java.lang.String loginStatePasswordGetValue = TextViewBindingAdapter.getTextString(phoneEdit);
            // loginState
            LoginViewModel loginState = LoginBinding.this.loginState;
            // if loginState != null
            if ((loginState) != (null)) {
                // loginState.password
                androidx.lifecycle.MutableLiveData loginStatePassword = loginState.password;
                // if loginState.password != null
                if ((loginStatePassword) != (null)) {
                    // loginState.password.setValue(((java.lang.String) loginStatePasswordGetValue))
                    loginStatePassword.setValue(((java.lang.String) (loginStatePasswordGetValue)));
                }
            }
        }
    };
    /**
     * Built from this binding as an ItemFactory with id 1 and given to EditorDoneListener for
     * phoneEdit, so the keyboard action leads to createItem.
     */
    public final kotlin.jvm.functions.Function0 editorActionListener;
    public final View.OnClickListener emailLoginListener;
    public final View.OnClickListener facebookListener;
    public final View.OnClickListener googleListener;
    public final View.OnClickListener loginListener;
    public final View.OnClickListener termsListener;
    /**
     * All bits are set until invalidateAll in the constructor replaces them with 0x40.
     */
    public long mDirtyFlags = -1;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdToIndex));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots that executeBindings registers, ids 0 to 4.
        super(bindingComponent, root, 5
            , (TextInputEditText) bindings[1]
            , (MaterialProgressButton) bindings[3]
            , (MaterialProgressButton) bindings[6]
            , (MaterialProgressButton) bindings[5]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[10]
            , (ImageView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextInputLayout) bindings[9]
            );
        this.emailEdit.setTag(null);
        this.loginButton.setTag(null);
        this.signupButton.setTag(null);
        this.resetButton.setTag(null);
        // Slot 0 holds the ScrollView; it is cast and stored here because the parent constructor
        // does not take it.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.phoneEdit.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Callback ids are 6 forgot password, 2 login, 4 Google, 3 register and 5 Facebook;
        // onItemClick switches on these numbers, so both places must stay in step.
        this.emailLoginListener = new IndexedClickListener(this, 6);
        this.loginListener = new IndexedClickListener(this, 2);
        this.googleListener = new IndexedClickListener(this, 4);
        this.termsListener = new IndexedClickListener(this, 3);
        this.facebookListener = new IndexedClickListener(this, 5);
        this.editorActionListener = new ItemSupplier(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is inside every read mask (0x61 to 0x70) and the listener mask, so a full
                // refresh re-reads every LiveData and reattaches the text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 31, the view model, is accepted. It is written directly and marks 0x20,
        // which is in all five read masks, so every LiveData is read again from the new model.
        if (31 == variableId) {
            this.loginState = (LoginViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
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
        // localFieldId is the slot given to updateLiveDataRegistration; any id outside 0 to 4 is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginStateLoginStateLiveNone((LiveData<LoginState>) object, fieldId);
            case 1 :
                return onChangeLoginStateLoginEnabledLiveNone((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLoginStatePasswordNone((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeLoginStateLoginSuccessNone((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeLoginStateUsernameNone((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginStateLoginStateLiveNone(LiveData<LoginState> loginStateLoginStateLive, int fieldId) {
        // fieldId 0 means the whole value changed; returning true after setting the bit asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginStateLoginEnabledLiveNone(LiveData<java.lang.Boolean> loginStateLoginEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginStatePasswordNone(androidx.lifecycle.MutableLiveData loginStatePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginStateLoginSuccessNone(androidx.lifecycle.MutableLiveData loginStateLoginSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginStateUsernameNone(androidx.lifecycle.MutableLiveData loginStateUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loginStateLoginStateLiveNone = false;
        boolean loginStateLoginStateLiveLogging = false;
        boolean loginStateLoginStateLiveLoggingWithFacebook = false;
        boolean loginStateLoginStateLiveLoggingWithGoogle = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoginStateLoginEnabledGetValue = false;
        int loginStateLoginSuccessViewVISIBLEViewGONE = 0;
        java.lang.String loginStateUsernameGetValue = null;
        java.lang.String loginStatePasswordGetValue = null;
        LoginViewModel loginState = this.loginState;

        if (((dirtyFlags & 0x7fL) != 0)) {

            // Mask 0x61 means the state changed, a new view model arrived, or a full refresh. The
            // state value is compared with four constants, so a null model, null LiveData or null
            // value leaves all four false: nothing is clickable and no button shows loading.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<LoginState> loginStateLoginStateLive = null;
                if (loginState != null) {
                    // read loginState.loginStateLive
                    loginStateLoginStateLive = loginState.loginStateLive;
                }
                // Registering null for slot 0 drops the earlier observer, so a replaced view model
                // stops triggering rebinds.
                updateLiveDataRegistration(0, loginStateLoginStateLive);

                LoginState loginStateLoginStateLiveGetValue = null;
                if (loginStateLoginStateLive != null) {
                    // read loginState.loginStateLive.getValue()
                    loginStateLoginStateLiveGetValue = loginStateLoginStateLive.getValue();
                }
                loginStateLoginStateLiveLoggingWithGoogle = loginStateLoginStateLiveGetValue == LoginState.LOGGING_WITH_GOOGLE;
                loginStateLoginStateLiveNone = loginStateLoginStateLiveGetValue == LoginState.NONE;
                loginStateLoginStateLiveLogging = loginStateLoginStateLiveGetValue == LoginState.LOGGING;
                loginStateLoginStateLiveLoggingWithFacebook = loginStateLoginStateLiveGetValue == LoginState.LOGGING_WITH_FACEBOOK;
            }

            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<java.lang.Boolean> loginStateLoginEnabled = null;
                if (loginState != null) {
                    // read loginState.loginEnabled
                    loginStateLoginEnabled = loginState.isFormValidLiveData;
                }
                updateLiveDataRegistration(1, loginStateLoginEnabled);

                // read androidx.databinding.ViewDataBinding.safeUnbox(loginState.loginEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxLoginStateLoginEnabledGetValue = ViewDataBinding.safeUnbox(loginStateLoginEnabled != null ? loginStateLoginEnabled.getValue() : null);
            }

            if ((dirtyFlags & 0x64L) != 0) {
                androidx.lifecycle.MutableLiveData loginStatePassword = null;
                if (loginState != null) {
                    // read loginState.password
                    loginStatePassword = loginState.password;
                }
                updateLiveDataRegistration(2, loginStatePassword);

                if (loginStatePassword != null) {
                    // read loginState.password.getValue()
                    loginStatePasswordGetValue = (java.lang.String) loginStatePassword.getValue();
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {
                androidx.lifecycle.MutableLiveData loginStateLoginSuccess = null;
                if (loginState != null) {
                    // read loginState.loginSuccess
                    loginStateLoginSuccess = loginState.loginSuccess;
                }
                updateLiveDataRegistration(3, loginStateLoginSuccess);

                // read androidx.databinding.ViewDataBinding.safeUnbox(loginState.loginSuccess.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxLoginStateLoginSuccessGetValue = ViewDataBinding.safeUnbox(loginStateLoginSuccess != null ? (java.lang.Boolean) loginStateLoginSuccess.getValue() : null);
                // Sets 0x100 or 0x80 only in the local copy to record the branch taken.
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxLoginStateLoginSuccessGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read loginState.loginSuccess ? View.VISIBLE : View.GONE
                loginStateLoginSuccessViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLoginStateLoginSuccessGetValue) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x70L) != 0) {
                androidx.lifecycle.MutableLiveData loginStateUsername = null;
                if (loginState != null) {
                    // read loginState.username
                    loginStateUsername = loginState.username;
                }
                updateLiveDataRegistration(4, loginStateUsername);

                if (loginStateUsername != null) {
                    // read loginState.username.getValue()
                    loginStateUsernameGetValue = (java.lang.String) loginStateUsername.getValue();
                }
            }
        }

        // Writing the username back to emailEdit can fire usernameListener.
        // TextViewBindingAdapter.setText skips text that has not changed, which keeps the two-way
        // binding from looping.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.emailEdit, loginStateUsernameGetValue);
        }
        // Text watchers and the editor action are attached only on a full refresh, and the same
        // listener objects are reused each time.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, usernameListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, passwordListener);
            this.phoneEdit.setOnEditorActionListener(new EditorDoneListener(null, editorActionListener));
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Follows isFormValidLiveData, read under bit 0x2.
            this.loginButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxLoginStateLoginEnabledGetValue);
        }
        // Each setOnClickListener comes before setClickable because attaching a click listener
        // makes an Android view clickable; the later call then limits clicks to the NONE state.
        // Example: in LOGGING the login button shows loading and none of the five views take
        // clicks.
        if ((dirtyFlags & 0x61L) != 0) {
            this.loginButton.setLoading(loginStateLoginStateLiveLogging);
            this.loginButton.setOnClickListener(loginListener);
            this.loginButton.setClickable(loginStateLoginStateLiveNone);
            // signupButton follows the Facebook state and resetButton the Google state, matching
            // the listeners attached to them below.
            this.signupButton.setLoading(loginStateLoginStateLiveLoggingWithFacebook);
            this.signupButton.setOnClickListener(facebookListener);
            this.signupButton.setClickable(loginStateLoginStateLiveNone);
            this.resetButton.setLoading(loginStateLoginStateLiveLoggingWithGoogle);
            this.resetButton.setOnClickListener(googleListener);
            this.resetButton.setClickable(loginStateLoginStateLiveNone);
            this.titleText.setOnClickListener(emailLoginListener);
            this.titleText.setClickable(loginStateLoginStateLiveNone);
            this.subtitleText.setOnClickListener(termsListener);
            this.subtitleText.setClickable(loginStateLoginStateLiveNone);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // signupButton is shown only while loginSuccess holds true.
            this.signupButton.setVisibility(loginStateLoginSuccessViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // phoneEdit holds the password value; the same no-change check in setText stops the
            // loop with passwordListener.
            TextViewBindingAdapter.setText(this.phoneEdit, loginStatePasswordGetValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
                // callbackArg_0 is the id given to each IndexedClickListener in the constructor;
                // with a null view model every case does nothing.
                switch(callbackArg_0) {
                    case 6: {
                        // loginState
                        LoginViewModel loginState = this.loginState;
                        // if loginState != null
                        if ((loginState) != (null)) {

                            // Reached from titleText through emailLoginListener.
                            AppUtils.postEvent(loginState.getResultEvent(), LoginDestination.ForgotPasswordDestination.INSTANCE);
                        }
                        break;
                    }
                    case 2: {
                        // loginState
                        LoginViewModel loginState = this.loginState;
                        // if loginState != null
                        if ((loginState) != (null)) {

                            // Runs the view model's throttleFirstAction with a null argument, as
                            // the keyboard action does in createItem.
                            loginState.throttleFirstAction.invoke(null);
                        }
                        break;
                    }
                    case 4: {
                        // loginState
                        LoginViewModel loginState = this.loginState;
                        // if loginState != null
                        if ((loginState) != (null)) {

                            // The state is set to LOGGING_WITH_GOOGLE before the Google event is
                            // posted.
                            loginState.getLoginState().setValue(LoginState.LOGGING_WITH_GOOGLE);

                            AppUtils.postEvent(loginState.getResultEvent(), LoginDestination.GoogleLoginDestination.INSTANCE);
                        }
                        break;
                    }
                    case 3: {
                        // loginState
                        LoginViewModel loginState = this.loginState;
                        // if loginState != null
                        if ((loginState) != (null)) {

                            // Reached from subtitleText through termsListener.
                            AppUtils.postEvent(loginState.getResultEvent(), LoginDestination.RegisterDestination.INSTANCE);
                        }
                        break;
                    }
                    case 5: {
                        // loginState
                        LoginViewModel loginState = this.loginState;
                        // if loginState != null
                        if ((loginState) != (null)) {

                            // As in the Google case, the state is set to LOGGING_WITH_FACEBOOK
                            // before the Facebook event is posted.
                            loginState.getLoginState().setValue(LoginState.LOGGING_WITH_FACEBOOK);
                            AppUtils.postEvent(loginState.getResultEvent(), LoginDestination.FacebookLoginDestination.INSTANCE);
                        }
                        break;
                    }
                }
    }

    @Override
    public final kotlin.Unit createItem(int callbackArg_0) {
        // loginState
        LoginViewModel loginState = this.loginState;
        // if loginState != null
        if ((loginState) != (null)) {

            // callbackArg_0 is not read, so any id runs the login action.
            loginState.throttleFirstAction.invoke(null);
        }
        return null;
    }


}
