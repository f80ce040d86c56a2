/*
 * Shows the network-status layout backed by NetworkStateViewModel and serves as its own
 * NetworkView callback. When a retry is requested, it opens the login screen through an
 * activity-result launcher whose result goes to an ActivityRestartCallback built with this
 * fragment.
 */
package com.evderen.muzikna.ui.view_status

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.ViewDataBinding
import app.ui.base2.BindingFragment
import app.ui.base2.MessageListener
import app.connection.ActivityRestartCallback
import app.connection.NetworkStateViewModel
import app.connection.NetworkView
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.authentication.login.LoginActivity

class ViewStatusFragment : BindingFragment<ViewDataBinding, NetworkView, NetworkStateViewModel>(), NetworkView {

    /**
     * This is registered in a property initializer, so it exists before the fragment starts, as
     * the activity-result API requires.
     */
    val loginActivityLauncher = registerForActivityResult(StartActivityForResult(), ActivityRestartCallback(this))

    override fun getLayoutId(): Int = R.layout.fragment_view_status

    override fun getViewModelClass(): Class<NetworkStateViewModel> {
        return NetworkStateViewModel::class.java
    }

    override val callback: NetworkView get() = this

    override fun onViewDestroyed() {
    }

    override fun showRetry() {
        loginActivityLauncher.launch(LoginActivity.start(requireContext(), true))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
