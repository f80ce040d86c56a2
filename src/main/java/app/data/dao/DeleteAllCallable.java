package app.data.dao;

import java.util.concurrent.Callable;

/**
 * Clears the whole PlayList table through the shared deleteAllStatement and returns the value of
 * acquire.d() as an Integer.
 */
public class DeleteAllCallable implements Callable {
    public final PlaylistDao dao;

    public DeleteAllCallable(PlaylistDao playlistDao) {
        this.dao = playlistDao;
    }

    @Override
    public Object call() {
        l.b0.a.f.f acquire = this.dao.deleteAllStatement.a();
        this.dao.database.c();
        Integer rowCount;
        try {
            rowCount = Integer.valueOf(acquire.d());
            this.dao.database.l();
        } catch (Throwable e) {
            this.dao.database.g();
            this.dao.deleteAllStatement.c(acquire);
            throw e;
        }
        this.dao.database.g();
        l.z.m_2 sharedStatement = this.dao.deleteAllStatement;
        if (acquire == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
        return rowCount;
    }
}
