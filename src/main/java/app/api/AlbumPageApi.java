package app.api;

import app.model.AlbumList;
import app.model.BaseResource;

import java.io.Serializable;

import q.a.i;

/**
 * Serializable, so every implementation's captured state must also be serializable.
 */
public interface AlbumPageApi extends Serializable {

    i<BaseResource<AlbumList>> loadAlbums(int index, int size);
}
