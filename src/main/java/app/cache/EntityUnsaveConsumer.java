/*
 * Side-effect step for a favorite-removal stream. When an emitted resource reports success, it
 * clears the held entity's favorite flag in local storage through the repository. Any other status
 * changes nothing.
 */
package app.cache;

import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.base.MediaEntity;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public final class EntityUnsaveConsumer implements Consumer<BaseResource<ResponseBody>> {
    public final MusicRepository repository;
    public final MediaEntity entity;

    public EntityUnsaveConsumer(MusicRepository repository, MediaEntity entity) {
        this.repository = repository;
        this.entity = entity;
    }

    @Override
    public void accept(BaseResource<ResponseBody> resource) {
        // Only SUCCESS writes locally, so a failed request leaves the stored flag set.
        if (resource.status == ResourceStatus.SUCCESS) {
            repository.updateLocal(
                    entity,
                    false
            );
        }
    }
}
