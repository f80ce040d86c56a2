package app.data.dao;

import app.model.MediaSummary;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class SearchHistoryDaoImpl implements PlaylistDaoMarker {
  public final l.z.f __db;
  public final l.z.b<MediaSummary> __insertionAdapterOfMediaSummary;
  public final l.z.m_2 __preparedStmtOfRemove;
  public SearchHistoryDaoImpl(l.z.f __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaSummary = new l.z.b<MediaSummary>(__db) {
      @Override
      public String b() {
        // A row that conflicts with a stored one replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `SearchHistory` (`id`,`objectName`,`coverSmall`,`title`,`moreInfoString`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void d(l.b0.a.f.f stmt, MediaSummary value) {
        if (value.d() == null) {
          stmt.f.bindNull(1);
        } else {
          stmt.f.bindString(1, value.d());
        }
        if (value.f() == null) {
          stmt.f.bindNull(2);
        } else {
          stmt.f.bindString(2, value.f());
        }
        if (value.b() == null) {
          stmt.f.bindNull(3);
        } else {
          stmt.f.bindString(3, value.b());
        }
        if (value.g() == null) {
          stmt.f.bindNull(4);
        } else {
          stmt.f.bindString(4, value.g());
        }
        if (value.h() == null) {
          stmt.f.bindNull(5);
        } else {
          stmt.f.bindString(5, value.h());
        }
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfRemove = new l.z.m_2(__db) {
      @Override
      public String b() {
        // The single placeholder takes the id of the entry to delete.
        final String _query = "DELETE FROM SearchHistory WHERE id=?";
        return _query;
      }
    };
  }
}
