package app.home.presenter

/**
 * Used for playlist clicks, so a failed load shows nothing to the user.
 */
object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // errors are ignored
    }

}
