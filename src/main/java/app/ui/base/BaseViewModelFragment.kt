/*
 * Fragment base that binds a BaseRegisterViewModel, turns its one-shot error ids into snackbars
 * and its destinations into handleDestination calls, and listens to the account's login state
 * between onStart and onStop. Observers are tied to viewLifecycleOwner, so they are registered in
 * onViewCreated after super has run. Subclasses also get closeOrReturnToApp to leave the flow.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.base2.BindingFragment
import app.ui.base2.MessageListener
import com.evderen.muzikna.ui.startup.RouterActivity
import app.onesignal.util.AppUtils
import androidx.lifecycle.Observer
import io.reactivex.internal.functions.Functions
import io.reactivex.disposables.Disposable

abstract class BaseViewModelFragment<T : ViewDataBinding, D, VM : BaseRegisterViewModel<D>> :
        BindingFragment<T,MessageListener, VM>() {

    // Binding variable id of the view model
    override fun getBindingVariable() = 31
    override val callback: MessageListener = object : MessageListener {
        // showToast does nothing; user messages arrive through the snackbar observers instead.
        override fun showToast(stringRes: Int) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    protected open fun observeViewModel() {
        val viewModel = viewModel
        // Only a non-null id from take() is shown, as a snackbar on the fragment's context.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { result ->
            result?.take()?.also { messageResource ->
                with(AppUtils) { requireContext().showSnackbar(messageResource) }
            }
        })

        viewModel.result.observe(viewLifecycleOwner, Observer { result ->
            result?.take()?.also {
                handleDestination(it)
            }
        })
    }

    protected abstract fun handleDestination(destination: D)

    private var loginStateDisposable: Disposable? = null

    override fun onStart() {
        super.onStart()
        // A LOGGED_IN session state calls onLoggedIn. The subscription is disposed in onStop.
        loginStateDisposable = viewModel.userManagement.getLoginState().subscribe(LoggedInObserver(viewModel), Functions.ON_ERROR_MISSING)
    }

    override fun onStop() {
        // Disposing and clearing here means each onStart subscribes afresh, with no earlier
        // subscription still alive.
        loginStateDisposable?.dispose()
        loginStateDisposable = null
        super.onStop()
    }

    /**
     * Finish the task unless the activity was created from the app; in that case
     * start RouterActivity with the extras of the current intent.
     */
    fun closeOrReturnToApp() {
        // A missing createdFromApp extra counts as false, so the whole task is finished; when
        // true, RouterActivity starts with the same extras.
        if (!requireActivity().intent.getBooleanExtra(
                        "createdFromApp",
                        false
                    )
            ) {
            requireActivity().finishAffinity()
        } else {
            RouterActivity.start(
                    requireContext(),
                    requireActivity().intent.extras
                )
        }
    }

}
