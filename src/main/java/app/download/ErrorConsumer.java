/*
 * A single shared error consumer for the background database tasks; accept only casts its argument
 * to Throwable.
 */
package app.download;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void accept(Object o) {
        Throwable t = (Throwable) o;
    }
}
