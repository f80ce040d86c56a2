/*
 * Turns any throwable into an ERROR resource that carries the throwable's message and no data.
 */
package app.cache;

import app.model.BaseResource;
import app.model.ResourceStatus;

import io.reactivex.functions.Function;

public final class ErrorMapper implements Function<Throwable, BaseResource> {

    /**
     * It holds no state, so one shared instance serves every stream.
     */
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    @Override
    public BaseResource apply(Throwable throwable) {
        return new BaseResource<>(ResourceStatus.ERROR, null, throwable.getMessage());
    }
}
