/*
 * An immutable pair of a requested favorite status and its media entity; both fields are final and
 * are set once in the constructor.
 */
package app.auth;

import app.model.base.MediaEntity;

/**
 * Favorite request object.
 *
 */
public class FavoriteRequest {

    public final Boolean status;
    public final MediaEntity item;

    public FavoriteRequest(Boolean status, MediaEntity item) {
        this.status = status;
        this.item = item;
    }

}
