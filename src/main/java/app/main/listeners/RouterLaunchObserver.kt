package app.main.listeners

import com.evderen.muzikna.ui.startup.RouterActivity
import q.a.v.e

class RouterLaunchObserver<T>(private val observer: LogoutObserver<T>) :
    e<Boolean> {
    /**
     * Any emitted Boolean is ignored; every value starts the router screen.
     */
    override fun accept(t: Boolean) {
        RouterActivity.start(observer.activity, null)
    }
}
