/*
 * Waits 50 ms inside the calling coroutine, then posts a one-shot request to open the login
 * screen.
 */
package app.startup.router

import app.ui.actions.OneShotEvent
import kotlinx.coroutines.delay

class DelayedNavigationJob(
    private val viewModel: RouterViewModel
) {
    suspend fun run() {
        delay(50L)

        viewModel.navigationEvents.postValue(OneShotEvent(
            RouterDestination.GOTO_LOGIN))
    }
}
