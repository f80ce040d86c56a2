/*
 * Lets a resource through only when its status is SUCCESS. Any other status throws an IOException,
 * which turns a failed resource into an error signal on the RxJava stream.
 */
package app.cache;

import app.model.BaseResource;
import app.model.ResourceStatus;

import io.reactivex.functions.Function;

import java.io.IOException;

public final class SuccessChecker implements Function<BaseResource, BaseResource> {

    /**
     * It holds no state, so one shared instance is reused.
     */
    public static final SuccessChecker INSTANCE = new SuccessChecker();

    @Override
    public BaseResource apply(BaseResource baseResource) throws IOException {
        if (baseResource.status != ResourceStatus.SUCCESS)
            throw new IOException("something went wrong");
        return baseResource;
    }
}
