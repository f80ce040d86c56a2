/*
 * Loads one page of tracks as a PlaylistPage, given a page index and size, through an Observable.
 */
package app.api;

import app.model.BaseResource;
import app.model.PlaylistPage;

import java.io.Serializable;

import io.reactivex.Observable;

public interface TrackPageApi extends Serializable {

    Observable<BaseResource<PlaylistPage>> loadTracks(int index, int size);
}
