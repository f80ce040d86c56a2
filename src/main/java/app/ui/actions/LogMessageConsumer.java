package app.ui.actions;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class LogMessageConsumer<T> implements Consumer<T> {
    public static final LogMessageConsumer INSTANCE = new LogMessageConsumer();

    @Override
    public final void accept(T error) {
        String message = ((Throwable)error).getMessage();
        // A null message falls back to the error's string form so it is still logged.
        message = Objects.toString(message, String.valueOf(error));
        com.orhanobut.logger.Logger.e(message);
    }
}
