/*
 * Opens RouterActivity from the logout observer's activity once logout emits, whatever the Boolean
 * value.
 */
package app.main.listeners

import com.evderen.muzikna.ui.startup.RouterActivity
import io.reactivex.functions.Consumer

class RouterLaunchObserver<T>(private val observer: LogoutObserver<T>) :
    Consumer<Boolean> {
    override fun accept(t: Boolean) {
        RouterActivity.start(observer.activity, null)
    }
}
