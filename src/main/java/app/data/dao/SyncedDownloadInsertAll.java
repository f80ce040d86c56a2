package app.data.dao;

import app.model.OwnedEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts every entry and returns one executeInsert result per entry, in input order.
 */
public class SyncedDownloadInsertAll implements Callable<List<Long>> {
    public final OwnedEntry[] items;

    public final SyncedDownloadDaoImpl dao;

    public SyncedDownloadInsertAll(SyncedDownloadDaoImpl dao, OwnedEntry[] items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public List<Long> call() {
        // c() runs before the inserts, l() only after all of them succeed, and g() always runs in
        // finally. A failed insert therefore skips l().
        dao.__db.c();
        try {
            final l.z.b<OwnedEntry> _adapter = dao.__insertionAdapterOfOwnedEntry;
            final l.b0.a.f.f _stmt = _adapter.a();
            final List<Long> _result;
            try {
                _result = new ArrayList<Long>(items.length);
                int _index = 0;
                for (OwnedEntry _entity : items) {
                    _adapter.d(_stmt, _entity);
                    _result.add(_index, Long.valueOf(_stmt.g.executeInsert()));
                    _index++;
                }
            } finally {
                // The statement goes back to the adapter even when an insert throws.
                _adapter.c(_stmt);
            }
            dao.__db.l();
            return _result;
        } finally {
            dao.__db.g();
        }
    }
}
