/*
 * Side-effect step for a favorite-add stream. When an emitted resource reports success, it marks
 * the held entity as favorite in local storage through the repository. Any other status leaves
 * local state as it was.
 */
package app.cache;

import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.base.MediaEntity;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public final class EntitySaveConsumer implements Consumer<BaseResource<ResponseBody>> {
    public final MusicRepository repository;
    public final MediaEntity entity;

    public EntitySaveConsumer(MusicRepository repository, MediaEntity entity) {
        this.repository = repository;
        this.entity = entity;
    }

    @Override
    public void accept(BaseResource<ResponseBody> resource) {
        // Only SUCCESS writes locally, so a failed request never flips the stored flag.
        if (resource.status == ResourceStatus.SUCCESS) {
            repository.updateLocal(
                    entity,
                    true
            );
        }
    }
}
