/*
 * Declares reactive access to SyncedDownloadItems: batch insert yielding row ids, lookup by entity
 * id and type, and delete by id yielding a count.
 */
package app.data.dao;

import app.model.OwnedEntry;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * The SyncedDownloadItems table's DAO; SyncedDownloadDaoImpl implements it.
 */
public interface SyncedDownloadDao {
    Single<List<Long>> insertAll(OwnedEntry... items);

    Maybe<OwnedEntry> findById(String entityId, int itemType);

    Single<Integer> delete(List<String> ids);
}
