/*
 * Registration screen: binds RegisterViewModel to the register layout, adds snackbars for the view
 * model's text messages, and feeds a picked image back as selectedImageUri. Finished leaves
 * through closeOrReturnToApp.
 */
package app.ui.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.onesignal.util.AppUtils
import app.ui.base.BaseViewModelFragment
import app.ui.binding.AuthFormBinding
import com.evderen.muzikna.R

class RegisterFragment : BaseViewModelFragment<AuthFormBinding, RegisterDestination, RegisterViewModel>() {

    override fun getViewModelClass() = RegisterViewModel::class.java
    override fun getLayoutId() = R.layout.fragment_register

    override fun handleDestination(destination: RegisterDestination) {
        when (destination) {
            RegisterDestination.Finished -> closeOrReturnToApp()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.message.observe(viewLifecycleOwner) { event ->
            event?.take()?.let { with(AppUtils) { requireContext().showSnackbar(it) } }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 0 is the one ImagePickClickListener uses; a cancelled pick leaves the previous
        // image in place.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // data.data may be null, which clears the selected image.
                viewModel.selectedImageUri.value = data.data
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new listener is attached on each view creation, holding this fragment.
        viewDataBinding.imageView.setOnClickListener(ImagePickClickListener(this))

    }
}
