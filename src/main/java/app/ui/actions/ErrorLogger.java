/*
 * Logs a throwable's message at error level through the Logger library; INSTANCE is a shared,
 * stateless instance.
 */
package app.ui.actions;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Throwable error) {
        // A null message is appended as the text "null", so a line is still logged.
        StringBuilder builder = new StringBuilder("");
        builder.append(error.getMessage());
        com.orhanobut.logger.Logger.e(builder.toString());
    }
}
