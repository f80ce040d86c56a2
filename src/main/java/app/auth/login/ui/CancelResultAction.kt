/*
 * Posts a ResultDestination with RESULT_OK to the fragment's view model resultEvent whenever
 * invoked.
 */
package app.auth.login.ui

import android.app.Activity
import app.ui.actions.OneShotEvent

class CancelResultAction(val fragment: LoginFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.resultEvent.postValue(OneShotEvent(
            LoginDestination.ResultDestination(Activity.RESULT_OK)
        ))
    }
}
