/*
 * Clears the home loading flag via postValue, so it may run off the main thread.
 */
package app.home.presenter

import io.reactivex.functions.Action

class LoadingFinisher(private val homeViewModel: HomeViewModel) : Action {
    override fun run() {
        homeViewModel.apply {
            isLoading.postValue(false)

        }
    }
}
