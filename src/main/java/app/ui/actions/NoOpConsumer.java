package app.ui.actions;

import q.a.v.e;

/**
 * Shared instance that ignores every value, for results that are not needed.
 */
public final class NoOpConsumer<T> implements e<T> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(T response){
    }

}
