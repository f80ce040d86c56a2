package app.profile

import io.reactivex.functions.Consumer

/**
 * Notifies the view model's navigator of a data change.
 */
class CallbackNotifier(private val viewModel: ProfileViewModel) : Consumer<Unit> {

    override fun accept(i: Unit) {
        // The Unit value carries no data; each emission triggers exactly one notification.
        viewModel.navigator.notifyChanged()
    }
}
