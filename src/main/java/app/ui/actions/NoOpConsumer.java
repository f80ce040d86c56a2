/*
 * Discards every value it receives; INSTANCE serves as a shared placeholder success callback.
 */
package app.ui.actions;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer<T> implements Consumer<T> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(T response){
    }

}
