/*
 * Rx mapper that replaces any input with an empty string, ignoring the input. INSTANCE uses kind 1
 * and INSTANCE2 uses kind 0, and both behave the same.
 */
package unnamed;

public final class EmptyErrorMapper<T, R> implements io.reactivex.functions.Function {
    public static final EmptyErrorMapper INSTANCE = new EmptyErrorMapper(1);
    public static final EmptyErrorMapper INSTANCE2 = new EmptyErrorMapper(0);
    public final int kind;

    public EmptyErrorMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            return "";
        }
        return "";
    }
}
