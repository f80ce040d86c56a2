/*
 * Ignores every error passed to it, so subscribers using INSTANCE drop failures silently.
 */
package app.ui.actions;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer<T0> implements Consumer<T0> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(T0 error) {
    }
}
