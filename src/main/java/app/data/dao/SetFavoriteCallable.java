package app.data.dao;

import java.util.concurrent.Callable;

/**
 * Sets favorite to 1 or 0 on the playlist with the given id and returns acquire.d() as an Integer.
 */
public class SetFavoriteCallable implements Callable {
    public final PlaylistDao dao;
    public final boolean isFavorite;
    public final String id;

    public SetFavoriteCallable(PlaylistDao playlistDao, boolean isFavorite, String id) {
        this.dao = playlistDao;
        this.isFavorite = isFavorite;
        this.id = id;
    }

    @Override
    public Object call() {
        l.b0.a.f.f acquire = this.dao.setFavoriteStatement.a();
        acquire.f.bindLong(1, this.isFavorite ? 1L : 0L);
        String id = this.id;
        // A null id binds NULL. Because id = NULL is never true in SQL, no row is then updated.
        if (id == null) {
            acquire.f.bindNull(2);
        } else {
            acquire.f.bindString(2, id);
        }
        this.dao.database.c();
        try {
            Object rowCount = Integer.valueOf(acquire.d());
            this.dao.database.l();
            return rowCount;
        } finally {
            this.dao.database.g();
            l.z.m_2 sharedStatement = this.dao.setFavoriteStatement;
            if (acquire == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }
    }
}
