/*
 * Mirror of SuccessEventConsumer: after a SUCCESS resource it posts a FavoriteEvent with FALSE and
 * the held entity to the default EventBus; ERROR resources post nothing and the resource is left
 * unchanged.
 */
package app.cache.auth;

import app.auth.FavoriteEvent;
import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.base.MediaEntity;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class UnfavoriteSuccessConsumer implements Consumer {
    public final MediaEntity event;

    @Override
    public final void accept(Object obj) {
        BaseResource it = (BaseResource) obj;
        MediaEntity event = this.event;
        if (it.status == ResourceStatus.SUCCESS) {
            EventBus.getDefault().post(new FavoriteEvent(Boolean.FALSE, event));
        }
    }

    public UnfavoriteSuccessConsumer(MediaEntity mediaEntity) {
        this.event = mediaEntity;
    }
}
