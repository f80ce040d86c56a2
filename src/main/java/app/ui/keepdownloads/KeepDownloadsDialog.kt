/*
 * Non-cancelable dialog that binds its layout and view model and then checks once whether any
 * downloads are stored. The check takes the first emission of downloadsDao.getAll() on an io
 * thread and maps it to a non-empty flag, with false on error. FinishOnSuccess then either turns
 * loading on or finishes at once. Observers on isLoading and event dim the window and dismiss the
 * dialog. The check's subscription is held in the view model's disposables.
 */
package app.ui.keepdownloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import app.di.AppViewModelFactory
import app.ui.actions.OneShotEvent
import app.ui.base2.MessageListener
import app.ui.binding.ActionButtonsBinding
import com.evderen.muzikna.R
import dagger.android.support.AndroidSupportInjection
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

/**
 * A dialog, so it binds its layout and view model itself, the way BaseBindingFragment does for
 * plain fragments.
 */
class KeepDownloadsDialog : DialogFragment(), MessageListener {
    var viewModelFactory: AppViewModelFactory? = null
    lateinit var viewModel: KeepDownloadsDialogViewModel
    private lateinit var viewDataBinding: ActionButtonsBinding

    fun getViewModelClass(): Class<KeepDownloadsDialogViewModel> {
        return KeepDownloadsDialogViewModel::class.java
    }

    fun getLayoutId(): Int {
        return R.layout.dialog_keep_downloads
    }

    fun getViewModelId(): Int {
        return 31
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the factory is read below.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // setArgs is called before get so the factory can build the view model with this dialog's
        // arguments.
        viewModelFactory?.setArgs(getViewModelClass(), arguments)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(getViewModelClass())
        // Registers this dialog as the view model's MessageListener, so the view model can call
        // showToast.
        viewModel.navigator = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated unattached, and its root is returned as the dialog's content.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return viewDataBinding.root
    }

    override fun showToast(stringRes: Int) {
        Toast.makeText(requireContext(), stringRes, Toast.LENGTH_SHORT).show()
    }

    var onDismissCallback: (() -> Unit)? = null

    override fun onResume() {
        super.onResume()
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        // The width is 85% of the screen width, truncated; for example, a 1080 px screen gives a
        // 918 px dialog.
        params?.width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound under the id from getViewModelId. Tying the binding to the view
        // lifecycle lets LiveData expressions in the layout update, and executePendingBindings
        // applies them at once.
        viewDataBinding.setVariable(getViewModelId(), viewModel)
        viewDataBinding.setLifecycleOwner(viewLifecycleOwner)
        viewDataBinding.executePendingBindings()
        // Back presses and outside touches no longer close the dialog; DialogDismissObserver's
        // dismiss() closes it.
        isCancelable = false
        viewModel.isLoading.observe(getViewLifecycleOwner(), DialogFlagObserver<Boolean>(this))
        viewModel.event.observe(getViewLifecycleOwner(), DialogDismissObserver<OneShotEvent<Boolean>>(this))
        // The loading state is reset to false on each view creation, so the window starts without
        // dimming until the check finds downloads.
        viewModel.loadingState.setValue(false)
        // Only the first emission is used. A stream that completes without emitting becomes an
        // error, which FalseOnError turns into false, and that leads to finish().
        val disposable =
            viewModel.downloadsDao.getAll()
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .map(NonEmptyListFilter)
                .onErrorReturn(FalseOnError)
                .subscribe(FinishOnSuccess<Any>(viewModel), Functions.ON_ERROR_MISSING)
        // Tying the disposable to the view model ends the check along with the view model's other
        // subscriptions.
        viewModel.addDisposable(disposable)
    }

    fun onDestroyCleanup() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyCleanup()
    }
}
