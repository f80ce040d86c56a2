/*
 * A mutable carrier that pairs a favorite status with the media entity it applies to; toString
 * prints only that entity's title.
 */
package app.auth;

import app.model.base.MediaEntity;

/**
 * Favorite event object.
 *
 */
public class FavoriteEvent {

    public Boolean status;
    public MediaEntity item;

    public FavoriteEvent(Boolean status, MediaEntity item) {
        this.status = status;
        this.item = item;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FavoriteEvent{");
        sb.append("status=").append(status);
        // item must be non-null here, because its title is read directly.
        sb.append(", item=").append(item.getTitle());
        sb.append('}');
        return sb.toString();
    }
}
