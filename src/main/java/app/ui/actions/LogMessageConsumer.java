package app.ui.actions;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class LogMessageConsumer<T> implements Consumer<T> {
    public static final LogMessageConsumer INSTANCE = new LogMessageConsumer();

    @Override
    public final void accept(T error) {
        String message = ((Throwable)error).getMessage();
        // A null message throws NullPointerException here instead of being logged.
        Objects.requireNonNull(message);
        com.orhanobut.logger.Logger.e(message);
    }
}
