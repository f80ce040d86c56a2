package app.data.dao;

import java.util.concurrent.Callable;

public class SyncedDownloadDeleteAll implements Callable<Integer> {
    public final SyncedDownloadDaoImpl dao;

    public SyncedDownloadDeleteAll(SyncedDownloadDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Integer call() {
        // The statement is taken before c(). On failure it is handed back with c(_stmt) before the
        // error is rethrown.
        l.b0.a.f.f _stmt = dao.__preparedStmtOfDeleteAll.a();
        dao.__db.c();
        final Integer _result;
        try {
            _result = _stmt.d();
            dao.__db.l();
        } catch (Throwable _error) {
            dao.__db.g();
            dao.__preparedStmtOfDeleteAll.c(_stmt);
            throw _error;
        }
        dao.__db.g();
        // Release the shared statement when it is the cached one
        final l.z.m_2 _statement = dao.__preparedStmtOfDeleteAll;
        // Only the cached statement's flag is reset. Any other statement is left as is.
        if (_stmt == _statement.c) {
            _statement.a.set(false);
        }
        return _result;
    }
}
