package app.ui.actions;

import q.a.v.e;

public final class LoggingErrorHandler<T0> implements e<T0> {

    public static final LoggingErrorHandler INSTANCE = new LoggingErrorHandler();

    @Override
    public final void accept(T0 error) {
        StringBuilder builder = new StringBuilder("");
        // The input must be a Throwable; a null message is logged as "null".
        builder.append(((Throwable)error).getMessage());
        c.n.a.e.a(builder.toString());
    }
}
