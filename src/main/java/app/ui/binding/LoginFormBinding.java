/*
 * Holds the views of a login form (input fields, text layouts, progress buttons, an icon and
 * header texts) along with a LoginViewModel field for the bound state, copying each view into a
 * final field when constructed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderen.muzikna.helpers.customview.MaterialProgressButton;

import app.auth.login.ui.LoginViewModel;

public abstract class LoginFormBinding extends ViewDataBinding {

    public LoginViewModel loginState;

    public final TextInputEditText emailEdit;

    public final MaterialProgressButton loginButton;

    public final MaterialProgressButton signupButton;

    public final MaterialProgressButton resetButton;

    public final TextInputEditText phoneEdit;

    public final TextInputLayout phoneLayout;

    public final ImageView iconView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextInputLayout passwordLayout;

    /**
     * Several arguments share a type and are told apart only by position, so callers must pass
     * them in this order; usernameText is accepted but stored nowhere, so it is reachable only
     * through the root view.
     */
    public LoginFormBinding(Object bindingComponent, View root, int localFieldCount,
                     TextInputEditText emailEdit, MaterialProgressButton loginButton, MaterialProgressButton signupButton,
                     MaterialProgressButton resetButton, TextInputEditText phoneEdit, TextInputLayout phoneLayout,
                     ImageView iconView, TextView titleText, TextView usernameText, TextView subtitleText, TextInputLayout passwordLayout) {

        super(bindingComponent, root, localFieldCount);

        this.emailEdit = emailEdit;
        this.loginButton = loginButton;
        this.signupButton = signupButton;
        this.resetButton = resetButton;
        this.phoneEdit = phoneEdit;
        this.phoneLayout = phoneLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.passwordLayout = passwordLayout;
    }
}
