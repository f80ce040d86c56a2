/*
 * Abstract base for every media item. It declares id, type, image, title and offline accessors.
 * Equality and hashing depend only on the entity id, so these objects behave consistently as keys
 * in sets and maps.
 */
package app.model.base;

import android.content.Context;

import java.io.Serializable;

public abstract class MediaEntity implements Serializable {

    public abstract String getEntityId();

    public abstract String getEntityType();

    public abstract String getImageUrl();

    public abstract String getTitle();

    public abstract Boolean isAvailableOffline();

    public abstract String getLocalizedTitle(Context context);

    /**
     * Any two MediaEntity instances with equal ids compare equal, even when they belong to
     * different subclasses. The receiver's id must be non-null, because equals and hashCode both
     * call methods on it.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaEntity))
            return false;
        if (this == obj) {
            return true;
        }
        MediaEntity mediaEntity = (MediaEntity) obj;
        return getEntityId().equals(mediaEntity.getEntityId());
    }

    @Override
    public int hashCode() {
        return getEntityId().hashCode();
    }

}
