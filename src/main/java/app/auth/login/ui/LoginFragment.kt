/*
 * Hosts the login screen and turns LoginDestination values into navigation, Google or Facebook
 * sign-in and activity results. Google results go through handleSignInResult, which sends the
 * server auth code to the token endpoint over OkHttp. Every other request code goes to the view
 * model's Facebook CallbackManager, and a cancelled result resets loginState to NONE first.
 * onViewCreated copies expireLogin into the view model, and a new-user event shows
 * KeepDownloadsDialog.
 */
package app.auth.login.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import app.auth.callback.AuthCallback
import app.auth.callback.AuthListenerHolder
import app.ui.actions.StateCheck
import app.ui.binding.LoginFormBinding
import app.ui.base.BaseViewModelFragment
import app.ui.keepdownloads.KeepDownloadsDialog
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.authentication.register.RegisterActivity
import okhttp3.FormBody
import app.network.BackendHosts
import okhttp3.OkHttpClient
import okhttp3.Request

class LoginFragment : BaseViewModelFragment<LoginFormBinding, LoginDestination, LoginViewModel>(),
    StateCheck {

    companion object {
        const val NO_CODE = 0
        /**
         * Request code matched in onActivityResult to pick the Google branch; any other code is
         * treated as a Facebook result.
         */
        private const val RC_SIGN_IN = 13579
    }

    override fun getLayoutId() = R.layout.fragment_login

    override fun getViewModelClass() = LoginViewModel::class.java

    /**
     * Reading this property has side effects: each read clears the icon's transition name and
     * finishes the hosting activity, then returns true.
     */
    override val isAvailable: Boolean get() {
        (viewDataBinding as LoginFormBinding).iconView.transitionName = ""
        requireActivity().finish()
        return true
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with viewLifecycleOwner so it stops with the view; the dialog appears only when
        // take() yields true, and a null event is skipped.
        viewModel.newUserEvents.observe(
            viewLifecycleOwner,
            {
                if (it?.take() == true) {
                    val fm = parentFragmentManager
                    val dialog = KeepDownloadsDialog().also {
                        // Dismissing the dialog posts ResultDestination(RESULT_OK) to resultEvent
                        // through CancelResultAction.
                        it.onDismissCallback =
                            CancelResultAction(this)
                    }
                    dialog.show(fm, "")
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns before either sign-in handler runs, so a backed-out Google or Facebook flow only
        // resets loginState.
        if (resultCode == Activity.RESULT_CANCELED) {
            viewModel.loginState.postValue(LoginState.NONE)
            return
        }
        when (requestCode) {
            RC_SIGN_IN -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)
            }
            else -> {
                // Facebook login results land here and go to the CallbackManager the view model
                // registered with LoginManager.
                viewModel.callbackManager.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        val googleLoginModel = viewModel.userManagement
        // The listener is installed before the token request is enqueued.
        AuthListenerHolder.listener = googleLoginModel
        val configuration = googleLoginModel.configuration.clientInformation
        try {
            // getResult throws ApiException when Google sign-in failed; the catch below resets
            // loginState to NONE.
            val acountsResult = task.getResult(ApiException::class.java)!!
            // Exchange the server auth code for tokens
            val client = OkHttpClient.Builder().addInterceptor(BackendHosts).build()
            val callback = AuthCallback()
            // Authorization-code grant built from the configured client id, googleSecret and the
            // server auth code from sign-in.
            val body = FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("client_id", configuration.googleClientId)
                .add("client_secret", configuration.googleSecret)
                .add("redirect_uri", "")
                .add("code", acountsResult.serverAuthCode!!)
                .build()
            val request = Request.Builder()
                .url("https://www.googleapis.com/oauth2/v4/token")
                .post(body)
                .build()
            // Runs asynchronously through the Firebase Performance OkHttp wrapper; the response
            // goes to AuthCallback, not back here.
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
        } catch (e: ApiException) {
            e.printStackTrace()
            viewModel.loginState.postValue(LoginState.NONE)
        }
    }

    override fun handleDestination(destination: LoginDestination) {
        when (destination) {
            LoginDestination.GoogleLoginDestination -> {
                val activity = requireActivity()
                val googleClientId =
                    viewModel.userManagement.configuration.clientInformation.googleClientId
                // Requesting a server auth code for this client id is what gives
                // handleSignInResult a serverAuthCode.
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestServerAuthCode(googleClientId)
                    .requestEmail()
                    .build()
                val googleSignInClient = GoogleSignIn.getClient(activity, options)
                startActivityForResult(googleSignInClient.signInIntent, RC_SIGN_IN)
            }
            LoginDestination.ForgotPasswordDestination -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        viewModel.forgotPasswordUrl
                    )
                )
                startActivity(intent)
            }
            LoginDestination.RegisterDestination -> {
                val dataBinding = viewDataBinding as LoginFormBinding
                // Each pair links a view to its current transitionName for the shared-element
                // animation into RegisterActivity.
                val pairs = arrayOf(
                    androidx.core.util.Pair<View, String>(
                        dataBinding.iconView,
                        dataBinding.iconView.transitionName
                    ),
                    androidx.core.util.Pair<View, String>(
                        dataBinding.passwordLayout,
                        dataBinding.passwordLayout.transitionName
                    ),
                    androidx.core.util.Pair<View, String>(
                        dataBinding.phoneLayout,
                        dataBinding.phoneLayout.transitionName
                    ),
                    androidx.core.util.Pair<View, String>(
                        dataBinding.loginButton,
                        dataBinding.loginButton.transitionName
                    )
                )
                val activity = requireActivity()
                val extras = requireActivity().intent.extras
                val intent = Intent(activity, RegisterActivity::class.java)
                // Extras from the launching intent are passed on to RegisterActivity; none are
                // copied when it has no extras.
                if (extras != null) {
                    intent.putExtras(extras)
                }
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs)
                activity.startActivity(intent, options.toBundle())
            }
            is LoginDestination.ResultDestination -> {
                // Without a code, setResult is skipped and the activity finishes with any earlier
                // result, RESULT_CANCELED by default.
                destination.resultCode?.let {
                    requireActivity().setResult(it)
                }
                requireActivity().finish()
            }
            LoginDestination.CloseDestination -> closeOrReturnToApp()
            LoginDestination.FacebookLoginDestination -> {
                // The result returns via onActivityResult to the Facebook CallbackManager.
                LoginManager.getInstance().logInWithReadPermissions(
                    this,
                    listOf("email", "user_birthday", "public_profile")
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to false when the extra is absent; setLoading uses it to choose its
        // destination.
        viewModel.expireLogin =
            requireActivity().intent.getBooleanExtra("expireLogin", false)
    }

    fun initViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
