package com.evderen.muzikna.repository.db;

import android.content.Context;

import app.data.dao.AlbumDataSource;
import app.data.dao.DownloadDao;
import app.data.dao.Marker;
import app.data.dao.PlaylistDaoMarker;
import app.data.dao.SyncedDownloadDao;

import l.x.m_2;
import l.z.f;

public abstract class MusicDB extends f {


    /**
     * These accessors return the type declared on each one, which does not follow its name, so
     * pick by return type.
     */
    public abstract Marker mediaItemDao();

    public abstract SyncedDownloadDao playbackDao();

    public abstract PlaylistDaoMarker downloadDao();

    public abstract AlbumDataSource searchHistoryDao();

    public abstract DownloadDao syncedDownloadItemsDao();


    public static MusicDB getInstance(Context context){
        if(instance==null){
            // The application context keeps the cached static instance from holding on to the
            // caller's Activity.
            f.a_2 builder = m_2.d(context.getApplicationContext(),MusicDB.class,"music_database");
            builder.h = true;
            builder.a(MIGRATION_1_2, MIGRATION_2_3);
            instance  = (MusicDB) builder.b();
        }
        return instance;
    }

    public static MusicDB instance;

    /**
     * Adds SearchHistory. IF NOT EXISTS lets the statement succeed when the table is already
     * present.
     */
    public static final l.z.o.a_2 MIGRATION_1_2 = new l.z.o.a_2(1, 2) {
        @Override
        public void a(l.b0.a.b database) {
            ((l.b0.a.f.a_2) database).g.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` TEXT NOT NULL," +
                    "`objectName` TEXT , " +
                    "`coverSmall` TEXT," +
                    "`title` TEXT," +
                    "`moreInfoString` TEXT," +
                    "PRIMARY KEY(`id`))");
        }
    };

    /**
     * Adds SyncedDownloadItems, with id as the non-null primary key. IF NOT EXISTS tolerates an
     * existing table.
     */
    public static final l.z.o.a_2 MIGRATION_2_3 = new l.z.o.a_2(2,3){
        @Override
        public void a(l.b0.a.b db) {
            ((l.b0.a.f.a_2) db).g.execSQL("CREATE TABLE IF NOT EXISTS `SyncedDownloadItems` (`id` " +
                    "TEXT NOT NULL, `entityId` TEXT, `itemType` INTEGER, PRIMARY KEY(`id`))");
        }
    };

}
