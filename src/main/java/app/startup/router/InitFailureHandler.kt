/*
 * Same forwarding as InitFailureCallback, written as a single expression.
 */
package app.startup.router

class InitFailureHandler(
    private val viewModel: RouterViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = RouterViewModel.onInitializingUserFailed(viewModel, error)
}
