/*
 * Runs once the user profile arrives: asks for the genre chart list and hands it, with the
 * profile, to UserFetchConsumer; a failure goes to the view model's retry path.
 */
package app.startup.router

import app.model.ChartList
import app.model.UserProfile
import app.cache.auth.MusicApiClient
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class OnUserFetchedRef(
    private val viewModel: RouterViewModel
) : (UserProfile) -> Unit {

    override fun invoke(user: UserProfile) {
        val single: Single<ChartList> = MusicApiClient.instance.getGenreInfo("Genre")
        val consumer: Consumer<ChartList> = UserFetchConsumer(viewModel, user)
        val error: (Throwable) -> Unit = InitFailureCallback(viewModel)
        val disposable: Disposable = single.subscribe(consumer, FunctionConsumer(error))
        // Registered with the view model so the request is disposed along with it.
        viewModel.addDisposable(disposable)
    }
}
