/*
 * Loads one page of artists, given a page index and size, as an RxJava Observable.
 */
package app.api;

import app.model.ArtistList;
import app.model.BaseResource;

import java.io.Serializable;

import io.reactivex.Observable;

public interface ArtistPageApi extends Serializable {

    Observable<BaseResource<ArtistList>> loadArtists(int index, int size);
}
