package app.cache.auth;

import app.auth.FavoriteEvent;
import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.base.MediaEntity;
import q.a.v.e;
import app.events.c_2;

/**
 * Posts a favorite-removed event with flag FALSE for the stored entity, only when the resource
 * status is SUCCESS.
 */
public final class UnfavoriteSuccessConsumer implements e {
    public final MediaEntity event;

    @Override
    public final void accept(Object obj) {
        BaseResource it = (BaseResource) obj;
        MediaEntity event = this.event;
        if (it.status == ResourceStatus.SUCCESS) {
            c_2.b().i(new FavoriteEvent(Boolean.FALSE, event));
        }
    }

    public UnfavoriteSuccessConsumer(MediaEntity mediaEntity) {
        this.event = mediaEntity;
    }
}
