package app.api;

import app.model.BaseResource;
import app.model.PlaylistPage;

import java.io.Serializable;

import q.a.i;

/**
 * Serializable, so every implementation's captured state must also be serializable.
 */
public interface TrackPageApi extends Serializable {

    i<BaseResource<PlaylistPage>> loadTracks(int index, int size);
}
