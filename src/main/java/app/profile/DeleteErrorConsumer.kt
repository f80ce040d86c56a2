package app.profile

import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer

object DeleteErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // Logs the failure; nothing is shown.
        Logger.e(throwable, "Failed to delete playlist")
    }
}
