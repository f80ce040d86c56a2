/*
 * Wraps a Runnable as an Observable source that runs it on subscription, then emits TRUE once and
 * completes.
 */
package app.ui.actions;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RunnableCompletable implements ObservableOnSubscribe<Boolean> {
    public final Runnable action;

    public RunnableCompletable(Runnable action) {
        this.action = action;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // The action runs synchronously on the subscribing thread; if it throws, the emission and
        // completion below are not reached.
        this.action.run();
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }


}
