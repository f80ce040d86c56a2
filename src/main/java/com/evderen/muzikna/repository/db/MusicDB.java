/*
 * A Room database that exposes the app's DAOs through a lazily created static instance.
 * getInstance builds the database file once, on the application context. It allows queries on the
 * main thread and registers two migrations, each of which creates one table if it is missing:
 * version 1 to 2 adds SearchHistory, and 2 to 3 adds SyncedDownloadItems.
 */
package com.evderen.muzikna.repository.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.dao.AlbumDao;
import app.data.dao.DownloadDao;
import app.data.dao.PlaylistDao;
import app.data.dao.PlaylistDaoMarker;
import app.data.dao.SyncedDownloadDao;

public abstract class MusicDB extends RoomDatabase {


    /**
     * Some accessor names do not follow their tables: mediaItemDao is the PlayList DAO, playbackDao
     * the SyncedDownloadItems DAO and syncedDownloadItemsDao (also downloadDao) the DownloadElement
     * DAO.
     */
    public abstract PlaylistDao mediaItemDao();

    public abstract SyncedDownloadDao playbackDao();

    public abstract AlbumDao albumDao();

    public abstract PlaylistDaoMarker searchHistoryDao();

    public abstract DownloadDao syncedDownloadItemsDao();

    /**
     * An alias that returns the same DAO as syncedDownloadItemsDao.
     */
    public DownloadDao downloadDao() {
        return syncedDownloadItemsDao();
    }


    public static MusicDB getInstance(Context context){
        // Later calls return the stored instance and ignore their context argument.
        if(instance==null){
            RoomDatabase.Builder<MusicDB> builder = Room.databaseBuilder(context.getApplicationContext(),MusicDB.class,"music_database");
            // Lets DAO calls run on the UI thread without Room throwing its main-thread check.
            builder.allowMainThreadQueries();
            builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3);
            instance  = builder.build();
        }
        return instance;
    }

    public static MusicDB instance;

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS makes the step harmless when the table is already present. Columns and
            // nullability must match the schema Room expects for version 2, or opening fails
            // validation.
            database.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` TEXT NOT NULL," +
                    "`objectName` TEXT , " +
                    "`coverSmall` TEXT," +
                    "`title` TEXT," +
                    "`moreInfoString` TEXT," +
                    "PRIMARY KEY(`id`))");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2,3){
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The primary key id is the only column here declared NOT NULL, and this must agree
            // with the entity's schema at version 3.
            db.execSQL("CREATE TABLE IF NOT EXISTS `SyncedDownloadItems` (`id` " +
                    "TEXT NOT NULL, `entityId` TEXT, `itemType` INTEGER, PRIMARY KEY(`id`))");
        }
    };

}
