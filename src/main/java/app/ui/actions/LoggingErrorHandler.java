/*
 * Logs an error's message at error level; the type parameter is unchecked, so callers must pass a
 * Throwable.
 */
package app.ui.actions;

import io.reactivex.functions.Consumer;

public final class LoggingErrorHandler<T0> implements Consumer<T0> {

    public static final LoggingErrorHandler INSTANCE = new LoggingErrorHandler();

    @Override
    public final void accept(T0 error) {
        StringBuilder builder = new StringBuilder("");
        // A non-Throwable argument fails this cast with ClassCastException; a null message is
        // logged as "null".
        builder.append(((Throwable)error).getMessage());
        com.orhanobut.logger.Logger.e(builder.toString());
    }
}
