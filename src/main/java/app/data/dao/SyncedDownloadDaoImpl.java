package app.data.dao;

import app.model.OwnedEntry;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class SyncedDownloadDaoImpl implements SyncedDownloadDao {
  public final l.z.f __db;
  public final l.z.b<OwnedEntry> __insertionAdapterOfOwnedEntry;
  public final l.z.m_2 __preparedStmtOfDeleteAll;
  public SyncedDownloadDaoImpl(l.z.f __db) {
    this.__db = __db;
    this.__insertionAdapterOfOwnedEntry = new l.z.b<OwnedEntry>(__db) {
      @Override
      public String b() {
        // A row that conflicts with a stored one replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `SyncedDownloadItems` (`id`,`entityId`,`itemType`) VALUES (?,?,?)";
      }

      @Override
      public void d(l.b0.a.f.f stmt, OwnedEntry value) {
        if (value.key == null) {
          stmt.f.bindNull(1);
        } else {
          stmt.f.bindString(1, value.key);
        }
        if (value.value == null) {
          stmt.f.bindNull(2);
        } else {
          stmt.f.bindString(2, value.value);
        }
        final long _tmp;
        // itemType is stored as the owner's numeric code. Owner is read without a null check, so
        // it must be set.
        _tmp = value.owner.code;
        stmt.f.bindLong(3, _tmp);
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAll = new l.z.m_2(__db) {
      @Override
      public String b() {
        // Has no WHERE clause, so it removes every row.
        final String _query = "DELETE FROM SyncedDownloadItems";
        return _query;
      }
    };
  }
}
