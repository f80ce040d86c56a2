/*
 * Loads one page of albums, given a page index and size, as an RxJava Observable.
 */
package app.api;

import app.model.AlbumList;
import app.model.BaseResource;

import java.io.Serializable;

import io.reactivex.Observable;

public interface AlbumPageApi extends Serializable {

    Observable<BaseResource<AlbumList>> loadAlbums(int index, int size);
}
