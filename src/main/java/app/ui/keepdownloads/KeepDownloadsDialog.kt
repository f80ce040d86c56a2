package app.ui.keepdownloads

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.ui.actions.OneShotEvent
import app.ui.base2.BaseBindingFragment
import app.ui.base2.MessageListener
import app.ui.binding.ActionButtonsBinding
import com.evderen.muzikna.R
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class KeepDownloadsDialog : BaseBindingFragment<ActionButtonsBinding, MessageListener, KeepDownloadsDialogViewModel>(),
    MessageListener {
    override fun getViewModelClass3(): Class<KeepDownloadsDialogViewModel> {
        return KeepDownloadsDialogViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_keep_downloads
    }

    override fun getViewModelId(): Int {
        return 31
    }

    var onDismissCallback: (() -> Unit)? = null

    override fun onResume() {
        super.onResume()
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        // Width is 85% of the screen, e.g. 1080 px gives 918 px.
        params?.width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        // Reassigning the attributes is what applies the new width.
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps can't close the dialog. Only the view model's event
        // dismisses it.
        isCancelable = false
        viewModel.isLoading.observe(getViewLifecycleOwner(), DialogFlagObserver<Boolean>(this))
        viewModel.event.observe(getViewLifecycleOwner(), DialogDismissObserver<OneShotEvent<Boolean>>(this))
        viewModel.loadingState.setValue(false)
        // Checks the downloads once. A non-empty list turns loading on, which dims the window. An
        // empty list or a query error calls finish().
        val disposable =
            viewModel.downloadsDao.getAll()
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .map(NonEmptyListFilter)
                .onErrorReturn(FalseOnError)
                .subscribe(FinishOnSuccess<Any>(viewModel), Functions.ON_ERROR_MISSING)
        // Registered with the view model so it is disposed along with it.
        viewModel.addDisposable(disposable)
    }

    override fun onDestroyCleanup() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
