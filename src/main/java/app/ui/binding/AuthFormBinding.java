/*
 * Holds the views of a registration form: a progress button, four text inputs with their layouts,
 * and an image view, plus the RegisterViewModel a concrete binding can bind to them. Each view is
 * final and assigned once in the constructor, and only viewModel can change later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.register.RegisterViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderen.muzikna.helpers.customview.MaterialProgressButton;

public abstract class AuthFormBinding extends ViewDataBinding {

    /**
     * Starts as null. No setter is declared here, so callers assign it directly.
     */
    public RegisterViewModel viewModel;
    public final MaterialProgressButton buttonDone;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final TextInputEditText fourthInput;
    public final SimpleDraweeView imageView;
    public final TextInputLayout firstInputLayout;
    public final TextInputLayout secondInputLayout;
    public final TextInputLayout thirdInputLayout;
    public final TextInputLayout fourthInputLayout;

    public AuthFormBinding(Object object0, View view0, int v, MaterialProgressButton materialProgressButton0, TextInputEditText textInputEditText0, TextInputEditText textInputEditText1, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, ImageView imageView0, SimpleDraweeView simpleDraweeView0, TextInputLayout textInputLayout0, TextInputLayout textInputLayout1, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3) {
        // The first three arguments go to ViewDataBinding as the binding component, the root view
        // and the observed local field count.
        super(object0, view0, v);
        this.buttonDone = materialProgressButton0;
        this.firstInput = textInputEditText0;
        this.secondInput = textInputEditText1;
        this.thirdInput = textInputEditText2;
        this.fourthInput = textInputEditText3;
        this.imageView = simpleDraweeView0;
        this.firstInputLayout = textInputLayout0;
        this.secondInputLayout = textInputLayout1;
        this.thirdInputLayout = textInputLayout2;
        this.fourthInputLayout = textInputLayout3;
    }
}
