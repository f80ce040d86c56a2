package app.ui.actions;

import q.a.v.e;

/**
 * Ignores every error, so failures passed here go unreported.
 */
public final class NoOpErrorConsumer<T0> implements e<T0> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(T0 error) {
    }
}
