/*
 * Lifecycle hooks for code tied to a data-binding view; onBind receives the ViewDataBinding.
 */
package app.api;

import androidx.databinding.ViewDataBinding;

public interface BindingCallbacks {


    void onReady();


    void onBind(ViewDataBinding binding);

    void onStart3();

    void onStop3();

    void onRelease();

}
