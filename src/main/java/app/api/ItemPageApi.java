package app.api;

import app.model.BaseResource;
import app.model.base.MediaEntity;

import java.io.Serializable;
import java.util.List;

import q.a.i;

/**
 * Pages come back as a plain MediaEntity list, without a wrapper class.
 */
public interface ItemPageApi extends Serializable {

    i<BaseResource<List<MediaEntity>>> loadItems(int index, int size);
}
