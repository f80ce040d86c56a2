package app.api;

import app.model.ArtistList;
import app.model.BaseResource;

import java.io.Serializable;

import q.a.i;

/**
 * Serializable, so every implementation's captured state must also be serializable.
 */
public interface ArtistPageApi extends Serializable {

    i<BaseResource<ArtistList>> loadArtists(int index, int size);
}
