package app.ui.actions;

import q.a.v.e;

public final class ErrorLogger implements e<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Throwable error) {
        // A null message is appended as the text "null".
        StringBuilder builder = new StringBuilder("");
        builder.append(error.getMessage());
        c.n.a.e.a(builder.toString());
    }
}
