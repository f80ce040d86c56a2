/*
 * Loads one page of mixed media entities, given a page index and size, each wrapped in
 * BaseResource inside an RxJava Observable.
 */
package app.api;

import app.model.BaseResource;
import app.model.base.MediaEntity;

import java.io.Serializable;
import java.util.List;

import io.reactivex.Observable;

public interface ItemPageApi extends Serializable {

    Observable<BaseResource<List<MediaEntity>>> loadItems(int index, int size);
}
