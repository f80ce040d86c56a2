/*
 * Base for fragments that show a data-binding layout driven by a view model. onCreate injects
 * dependencies, then builds the view model through the factory using the fragment arguments, and
 * makes the fragment its navigator. onCreateView inflates the layout from getLayoutId.
 * onViewCreated puts the view model into the layout under getViewModelId and ties the binding to
 * the view lifecycle. onDestroyView then calls onDestroyCleanup for subclass teardown.
 */
package app.ui.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.di.AppViewModelFactory
import dagger.android.support.AndroidSupportInjection

abstract class BaseBindingFragment<T : ViewDataBinding, N : MessageListener, V : BaseViewModel<N> > : Fragment() {

    var viewModelFactory: AppViewModelFactory? = null
    protected lateinit var viewDataBinding: T
    lateinit var viewModel : V
    abstract fun getViewModelClass(): Class<V>

    // binding variable id of the view model
    open fun getViewModelId() = 1

    abstract fun getLayoutId(): Int

    open fun onDestroyCleanup(){}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the view model is looked up below.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The view model is created only once, so an instance that is already set is kept.
        if(!::viewModel.isInitialized) {
            viewModelFactory?.setArgs(getViewModelClass(), arguments)
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(getViewModelClass())
        }
        // The cast works only if the subclass implements the navigator type, and fails at runtime
        // otherwise.
        viewModel.navigator = this as N
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves the root unattached, because the fragment adds the returned view to
        // the container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.setVariable(getViewModelId(), viewModel)
        viewDataBinding.setLifecycleOwner(viewLifecycleOwner)
        // This applies the new variable at once instead of waiting for the next frame.
        viewDataBinding.executePendingBindings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyCleanup()
    }
}
