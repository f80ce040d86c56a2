package app.cache.auth;

import app.auth.FavoriteEvent;
import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.base.MediaEntity;
import q.a.v.e;
import app.events.c_2;

/**
 * Posts a favorite-added event with flag TRUE for the stored entity, only when the resource status
 * is SUCCESS; errors post nothing.
 */
public final class SuccessEventConsumer implements e {
    public final MediaEntity event;

    @Override
    public final void accept(Object obj) {
        BaseResource it = (BaseResource) obj;
        MediaEntity event = this.event;
        if (it.status == ResourceStatus.SUCCESS) {
            c_2.b().i(new FavoriteEvent(Boolean.TRUE, event));
        }
    }

    public SuccessEventConsumer(MediaEntity mediaEntity) {
        this.event = mediaEntity;
    }
}
