package com.evderen.muzikna.ui.search

import io.reactivex.functions.Consumer

// Logs the message of a failed search history load.
class ErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        // A null throwable or message is still logged, with no text.
        com.orhanobut.logger.Logger.e(it?.message ?: "")
    }
}
