/*
 * Side-effect consumer that posts a FavoriteEvent with TRUE and the held entity on the default
 * EventBus when a resource succeeds; ERROR resources post nothing, and the resource itself is not
 * changed.
 */
package app.cache.auth;

import app.auth.FavoriteEvent;
import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.base.MediaEntity;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class SuccessEventConsumer implements Consumer {
    public final MediaEntity event;

    @Override
    public final void accept(Object obj) {
        BaseResource it = (BaseResource) obj;
        MediaEntity event = this.event;
        if (it.status == ResourceStatus.SUCCESS) {
            EventBus.getDefault().post(new FavoriteEvent(Boolean.TRUE, event));
        }
    }

    public SuccessEventConsumer(MediaEntity mediaEntity) {
        this.event = mediaEntity;
    }
}
