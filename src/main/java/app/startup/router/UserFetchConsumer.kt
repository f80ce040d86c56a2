/*
 * Saves the fetched user, then chooses home or preferences from the chart list.
 */
package app.startup.router

import app.model.ChartList
import app.model.ObjectIdsRequest
import app.model.UserProfile
import app.auth.SessionManager
import app.cache.storage.impl.AppPreferences
import app.ui.actions.OneShotEvent
import io.reactivex.functions.Consumer

class UserFetchConsumer(
    private val viewModel: RouterViewModel,
    private val user: UserProfile,
) : Consumer<ChartList> {
    override fun accept(event: ChartList) {
        var hasGot = false
        // hasGot is true only when a first item exists with at least one object id; an empty list
        // or empty ids send the user to preferences.
        val item: ObjectIdsRequest? = event.getItems().firstOrNull()
        if (item != null) {
            hasGot = !event.getItems().get(0)
                .getObjectIds()
                .isEmpty()
        }
        // The user is stored before the event is posted so the next screen finds it.
        SessionManager.instance.userData = user
        AppPreferences.instance.setUserData(user)
        viewModel.navigationEvents.postValue(
            OneShotEvent(if (hasGot) RouterDestination.GOTO_HOME
            else RouterDestination.GOTO_PREFERENCES))
    }
}
