/*
 * Stores and lists MediaSummary search results in the SearchHistory table through a Room database.
 * Inserts run through an insertion adapter inside an explicit transaction on the calling thread.
 * Reads are wrapped in a Maybe that runs a SearchHistoryQuery only when subscribed, and a
 * delete-by-id statement is prepared once for reuse.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.MediaSummary;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Maybe;

@SuppressWarnings("unchecked")
public final class SearchHistoryDaoImpl implements PlaylistDaoMarker {
  public final RoomDatabase db;
  public final EntityInsertionAdapter<MediaSummary> __insertionAdapterOfMediaSummary;
  public final SharedSQLiteStatement deleteStatement;
  public SearchHistoryDaoImpl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfMediaSummary = new EntityInsertionAdapter<MediaSummary>(db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means an item whose id matches an existing row overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `SearchHistory` (`id`,`objectName`,`coverSmall`,`title`,`moreInfoString`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaSummary value) {
        // Parameters 1 to 5 follow the column list above; SearchHistoryQuery reads them back by
        // name and passes objectName before id to the MediaSummary constructor.
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEntityId());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getMoreInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMoreInfo());
        }
      }
    };
    new AtomicBoolean(false);
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchHistory WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void addSearchResult(MediaSummary item) {
    db.assertNotSuspendingTransaction();
    // setTransactionSuccessful() runs only after the insert returns, so a throwing insert leaves
    // the transaction unmarked and endTransaction() rolls it back.
    db.beginTransaction();
    try {
      __insertionAdapterOfMediaSummary.insert(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Maybe<List<MediaSummary>> fetchSearchHistory() {
    // The query has no arguments; the Maybe emits the full list, possibly empty, each time it is
    // subscribed.
    return Maybe.fromCallable(new SearchHistoryQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM SearchHistory", 0)));
  }
}
