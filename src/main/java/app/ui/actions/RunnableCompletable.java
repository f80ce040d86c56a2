package app.ui.actions;

import q.a.j;
import q.a.k;
import q.a.w.e.d.d;

public final class RunnableCompletable implements k {
    public final Runnable action;

    public RunnableCompletable(Runnable action) {
        this.action = action;
    }

    @Override
    public final void a(j emitter) {
        // The action runs first; TRUE is emitted only if it returns normally.
        this.action.run();
        ((d.a_2) emitter).c(Boolean.TRUE);
    }


}
