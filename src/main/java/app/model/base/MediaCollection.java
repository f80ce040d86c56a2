/*
 * Abstract base for entities that hold tracks. It adds track list, description and visibility
 * accessors on top of MediaEntity's id-based identity.
 */
package app.model.base;

import app.model.Track;

import java.io.Serializable;
import java.util.List;

public abstract class MediaCollection extends MediaEntity implements Serializable {

    public abstract List<Track> getTracks();

    public abstract String getDescription();

    public abstract Boolean isPublic();

}
