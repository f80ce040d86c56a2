/*
 * Backs the SyncedDownloadItems operations with a Room database, preparing an insertion adapter
 * and a delete-all statement once in the constructor. Each public method only builds a Callable
 * and wraps it in a Single or Maybe, so no database work happens until subscription. Those
 * Callables reach back into this object's public fields.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.OwnedEntry;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Maybe;
import io.reactivex.Single;

@SuppressWarnings("unchecked")
public final class SyncedDownloadDaoImpl implements SyncedDownloadDao {
  public final RoomDatabase __db;
  public final EntityInsertionAdapter<OwnedEntry> __insertionAdapterOfOwnedEntry;
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  public SyncedDownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOwnedEntry = new EntityInsertionAdapter<OwnedEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SyncedDownloadItems` (`id`,`entityId`,`itemType`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OwnedEntry value) {
        // key goes to id and value to entityId; owner is stored as its integer code and must be
        // non-null, or getCode() throws NullPointerException.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
        final long _tmp;
        _tmp = value.owner.getCode();
        stmt.bindLong(3, _tmp);
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so executing this empties the table.
        final String _query = "DELETE FROM SyncedDownloadItems";
        return _query;
      }
    };
  }

  @Override
  public Single<List<Long>> insertAll(OwnedEntry... items) {
    return Single.fromCallable(new SyncedDownloadInsertAll(this, items));
  }

  @Override
  public Maybe<OwnedEntry> findById(String entityId, int itemType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SyncedDownloadItems WHERE entityId=? AND itemType=?", 2);
    // A null entityId is bound as NULL, and since entityId=NULL is never true in SQL, no row
    // matches and the Maybe completes empty.
    if (entityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, entityId);
    }
    _statement.bindLong(2, itemType);
    // SyncedDownloadFindById returns null when no row matches; Maybe.fromCallable turns that into
    // an empty completion rather than an error.
    return Maybe.fromCallable(new SyncedDownloadFindById(this, _statement));
  }

  @Override
  public Single<Integer> delete(List<String> ids) {
    return Single.fromCallable(new SyncedDownloadDeleteByIds(this, ids));
  }
}
