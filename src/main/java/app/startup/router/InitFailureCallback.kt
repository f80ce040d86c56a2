/*
 * Function object that forwards any error to RouterViewModel.onInitializingUserFailed for its view
 * model.
 */
package app.startup.router

class InitFailureCallback(
    private val viewModel: RouterViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        RouterViewModel.onInitializingUserFailed(viewModel, error)
    }
}
