/*
 * Base for fragments bound to a BaseViewModel. onCreate injects and builds the view model from the
 * factory with the fragment's arguments. onCreateView inflates the binding, and onViewCreated
 * binds the view model to the view's lifecycle.
 */
package app.ui.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.di.AppViewModelFactory
import app.onesignal.util.AppUtils.showSnackbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import androidx.lifecycle.ViewModelProviders
import androidx.databinding.DataBindingUtil

abstract class BindingFragment<T : ViewDataBinding, N : MessageListener, V : BaseViewModel<N>>() : Fragment() {
    @Inject
    var factory: AppViewModelFactory? = null

    lateinit var viewDataBinding: T
    lateinit var viewModel: V

    abstract fun getViewModelClass(): Class<V>
    abstract fun getLayoutId(): Int
    // data binding variable id of the view model
    open fun getBindingVariable(): Int = 31

    protected abstract val callback: N

    fun showToast(@StringRes stringRes: Int) {
        requireContext().showSnackbar(getString(stringRes), -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that factory is set before the view model
        // lookup below.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // A view model that is already assigned is kept, but the navigator is still reset to
        // callback on every creation.
        if (!::viewModel.isInitialized) {
            // The arguments are handed to the factory before get asks it for this class.
            factory?.setArgs(getViewModelClass(), arguments)
            viewModel = ViewModelProviders.of(this, factory).get(getViewModelClass())
        }
        viewModel.navigator = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return viewDataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    protected open fun onViewDestroyed() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the variable id from getBindingVariable, which subclasses can override.
        viewDataBinding.setVariable(getBindingVariable(), viewModel)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.executePendingBindings()
    }
}
