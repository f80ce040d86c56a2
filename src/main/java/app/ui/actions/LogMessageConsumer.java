package app.ui.actions;

import java.util.Objects;

import q.a.v.e;

public final class LogMessageConsumer<T> implements e<T> {
    public static final LogMessageConsumer INSTANCE = new LogMessageConsumer();

    @Override
    public final void accept(T error) {
        String message = ((Throwable)error).getMessage();
        // A null message throws NullPointerException here instead of being logged.
        Objects.requireNonNull(message);
        c.n.a.e.a(message);
    }
}
