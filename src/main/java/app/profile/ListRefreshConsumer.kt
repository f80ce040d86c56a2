package app.profile

import com.evderen.muzikna.ui.profile.UserListsFragment
import io.reactivex.functions.Consumer

/**
 * Passes each emitted flag to the fragment's binding and rebinds it.
 */
class ListRefreshConsumer(private val fragment: UserListsFragment) : Consumer<Boolean> {

    override fun accept(b: Boolean) {
        // Every emitted flag, whether true or false, is written directly to the binding.
        fragment.getViewDataBinding().setSelected(b)
        fragment.getViewDataBinding().executePendingBindings()
    }
}
