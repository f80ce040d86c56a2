/*
 * Casts an untyped emission to a raw List with no check; a value that is not a list fails at the
 * cast.
 */
package app.cache;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListCaster implements Function<Object, List> {
    public static final ListCaster INSTANCE = new ListCaster();

    @Override
    public List apply(Object object) {
        return ((List) object);
    }
}
