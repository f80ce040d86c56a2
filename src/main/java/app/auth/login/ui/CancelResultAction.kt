package app.auth.login.ui

import android.app.Activity
import app.onesignal.util.AppUtils

class CancelResultAction(val fragment: LoginFragment) : () -> Unit {

    override fun invoke() {
        AppUtils.postEvent(
            fragment.viewModel.resultEvent,
            LoginDestination.ResultDestination(Activity.RESULT_OK)
        )
    }
}
