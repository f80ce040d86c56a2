/*
 * Rx consumer that logs the held resource's message as an error each time it receives a value,
 * ignoring the value itself. Kinds 0 and 1 act the same; other kinds throw NullPointerException.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import app.model.BaseResource;

public final class ErrorLogConsumer<T> implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object resource;

    public ErrorLogConsumer(int i, Object obj) {
        this.kind = i;
        this.resource = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        // A null message is logged as an empty string, so Logger.e always receives a non-null
        // argument.
        String str = "";
        if (i != 0) {
            if (i == 1) {
                String message = ((BaseResource) this.resource).message;
                if (message != null) {
                    str = message;
                }
                Logger.e(str);
                return;
            }
            throw null;
        } else {
            String message = ((BaseResource) this.resource).message;
            if (message != null) {
                str = message;
            }
            Logger.e(str);
        }
    }
}
