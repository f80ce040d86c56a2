/*
 * Defines the SQLite schema of a music library database and gives the rest of the app shared
 * data-access objects over it. createOpenHelper wraps a delegate whose hooks the open helper
 * drives: createAllTables builds a fresh file, onValidateSchema compares each live table with an
 * expected description, dropAllTables handles destructive migration, and onOpen publishes the
 * handle and starts change tracking. clearAllTables and createInvalidationTracker name the same
 * five tables as plain strings. Each of the five getters builds its object at most once per
 * database instance, using a volatile field and a lock on the instance, so every caller shares it.
 */
package com.evderen.muzikna.repository.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AlbumDao;
import app.data.dao.DownloadDao;
import app.data.dao.DownloadDaoImpl;
import app.data.dao.PlaylistDao;
import app.data.dao.PlaylistDaoMarker;
import app.data.dao.SearchHistoryDaoImpl;
import app.data.dao.SyncedDownloadDao;
import app.data.dao.SyncedDownloadDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room-style database with five tables. Schema creation, validation and the lazily built
 * data-access objects all live here, so the table set must be kept in step across createAllTables(),
 * onValidateSchema() and createInvalidationTracker().
 */
public final class MusicDB_Impl extends MusicDB {
  /**
   * Cached DownloadDaoImpl returned by syncedDownloadItemsDao(); null until the first call, and
   * volatile so the unlocked read in that getter sees a fully built object once another thread has
   * stored it.
   */
  public volatile DownloadDao downloadElementDao;

  /**
   * Cached SearchHistoryDaoImpl returned by searchHistoryDao(); written only inside that getter's
   * lock.
   */
  public volatile PlaylistDaoMarker albumDao;

  /**
   * Cached AlbumDao returned by albumDao(), filled on first use.
   */
  public volatile AlbumDao searchHistoryDao;

  /**
   * Cached SyncedDownloadDaoImpl returned by playbackDao(), filled on first use.
   */
  public volatile SyncedDownloadDao playListDao;

  /**
   * Cached PlaylistDao returned by mediaItemDao(), filled on first use.
   */
  public volatile PlaylistDao syncedDownloadItemsDao;

  /**
   * Builds the SupportSQLiteOpenHelper from the Room configuration: the RoomOpenHelper delegate
   * below supplies schema version 3, table creation, validation and lifecycle hooks, and the
   * configured factory then builds the real helper with that RoomOpenHelper as its callback.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The hash passed as the first string at the end of this call is the same text written into
    // room_master_table in createAllTables(). Keep the two identical whenever the schema changes.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each CREATE uses IF NOT EXISTS, so running it on a file that already has the table
        // leaves that table and its rows as they are. Only id is NOT NULL, as the primary key;
        // every other column accepts NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadElement` (`id` TEXT NOT NULL, `duration` INTEGER, `percentage` INTEGER, `title` TEXT, `albumId` TEXT, `cover` TEXT, `coverSmall` TEXT, `coverPath` TEXT, `artistId` TEXT, `artistName` TEXT, `link` TEXT, `path` TEXT, PRIMARY KEY(`id`))");
        // frameworkDb is only a second name for db, so the remaining statements run on the same
        // handle and connection.
        SupportSQLiteDatabase frameworkDb = db;
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Album` (`id` TEXT NOT NULL, `title` TEXT, `year` INTEGER, `featured` INTEGER, `favorite` INTEGER, `upc` TEXT, `link` TEXT, `share` TEXT, `cover` TEXT, `coverSmall` TEXT, `coverMedium` TEXT, `coverBig` TEXT, `coverXl` TEXT, `genreId` INTEGER, `genres` TEXT, `label` TEXT, `numberOfTracks` INTEGER, `duration` INTEGER, `numberOfFans` INTEGER, `rating` INTEGER, `releaseDate` TEXT, `recordType` TEXT, `available` INTEGER, `trackList` TEXT, `explicitLyrics` INTEGER, `artist` TEXT, PRIMARY KEY(`id`))");
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PlayList` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `featured` INTEGER, `duration` INTEGER, `isLovedTrack` INTEGER, `favorite` INTEGER, `collaborative` INTEGER, `rating` INTEGER, `nbTracks` INTEGER, `unseenTrackCount` INTEGER, `fans` INTEGER, `link` TEXT, `share` TEXT, `picture` TEXT, `pictureSmall` TEXT, `pictureMedium` TEXT, `pictureBig` TEXT, `pictureXl` TEXT, `checksum` TEXT, `tracklist` TEXT, `creationDate` TEXT, `creator` TEXT, `tracks` TEXT, `isPublic` INTEGER, PRIMARY KEY(`id`))");
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` TEXT NOT NULL, `objectName` TEXT, `coverSmall` TEXT, `title` TEXT, `moreInfoString` TEXT, PRIMARY KEY(`id`))");
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `SyncedDownloadItems` (`id` TEXT NOT NULL, `entityId` TEXT, `itemType` INTEGER, PRIMARY KEY(`id`))");
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single row however
        // often this runs; the helper reads that row back on later opens to compare the stored
        // identity hash.
        frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58b587696c27785c0bfdbf45cf501b1b')");
      }

      // Called by the open helper when no migration path exists and destructive migration is
      // allowed; the helper then rebuilds the schema through createAllTables(), so every row in
      // the five tables is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        SupportSQLiteDatabase frameworkDb = db;
        // Drops only the five tables created in createAllTables(). room_master_table is left in place.
        frameworkDb.execSQL("DROP TABLE IF EXISTS `DownloadElement`");
        frameworkDb.execSQL("DROP TABLE IF EXISTS `Album`");
        frameworkDb.execSQL("DROP TABLE IF EXISTS `PlayList`");
        frameworkDb.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        frameworkDb.execSQL("DROP TABLE IF EXISTS `SyncedDownloadItems`");
        // The callbacks hear of the destructive migration after the tables are already dropped.
        if (MusicDB_Impl.this.mCallbacks != null) {
          // The size is read once before the loop, so a callback added while the loop runs is not
          // called this time.
          for (int _i = 0, _size = MusicDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MusicDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs only when the database file is first created, after createAllTables(); it just
      // forwards the new handle to each registered callback in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (MusicDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MusicDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MusicDB_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The opened handle is stored in mDatabase before the tracker and the callbacks run, so
        // anything they reach that reads mDatabase sees this handle.
        MusicDB_Impl.this.mDatabase = db;
        MusicDB_Impl.this.internalInitInvalidationTracker(db);
        if (MusicDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MusicDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Callbacks are invoked in list order with the same handle; mCallbacks may be null,
            // which skips them.
            MusicDB_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations are applied and removes any full-text-search sync triggers from db,
      // so migration steps work on the tables without them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the tables in the order DownloadElement, Album, PlayList, SearchHistory,
      // SyncedDownloadItems and returns a failed result at the first mismatch, so later tables are
      // not read at all. The failure message names the table and its model class and prints both
      // descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacities equal the column counts (12, 26, 25, 5, 3). Each map must list exactly the
        // columns of the matching CREATE statement in createAllTables(), or the equals check below fails.
        final HashMap<String, TableInfo.Column> _columnsDownloadElement = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, declared type, not-null flag and primary-key position: id is
        // NOT NULL at key position 1, and every other column is nullable, has position 0 and has
        // no default value.
        _columnsDownloadElement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDownloadElement.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsDownloadElement.put("percentage", new TableInfo.Column("percentage", "INTEGER", false, 0, null, 1));
        _columnsDownloadElement.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("albumId", new TableInfo.Column("albumId", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("coverSmall", new TableInfo.Column("coverSmall", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("coverPath", new TableInfo.Column("coverPath", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("artistId", new TableInfo.Column("artistId", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("artistName", new TableInfo.Column("artistName", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        // The empty foreign-key and index sets form part of the expected description, so a foreign
        // key or index added to a CREATE statement must also be added here for the comparison to
        // pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadElement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadElement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadElement = new TableInfo("DownloadElement", _columnsDownloadElement, _foreignKeysDownloadElement, _indicesDownloadElement);
        // Example: if an installed file's DownloadElement lacked the path column, the map above
        // holds 12 columns while the read description holds 11, equals fails, and validation
        // returns false with both descriptions in the message.
        final TableInfo _existingDownloadElement = TableInfo.read(db, "DownloadElement");
        // The expected description is compared with what TableInfo.read reads from the open database for the
        // same table name.
        if (!_infoDownloadElement.equals(_existingDownloadElement)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadElement(com.evderen.muzikna.models.DownloadElement).\n"
                  + " Expected:\n" + _infoDownloadElement + "\n"
                  + " Found:\n" + _existingDownloadElement);
        }
        // Album follows the same pattern with 26 entries, one per column of its CREATE statement,
        // and id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsAlbum = new HashMap<String, TableInfo.Column>(26);
        _columnsAlbum.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAlbum.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("featured", new TableInfo.Column("featured", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("upc", new TableInfo.Column("upc", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("share", new TableInfo.Column("share", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("coverSmall", new TableInfo.Column("coverSmall", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("coverMedium", new TableInfo.Column("coverMedium", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("coverBig", new TableInfo.Column("coverBig", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("coverXl", new TableInfo.Column("coverXl", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("genreId", new TableInfo.Column("genreId", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("numberOfTracks", new TableInfo.Column("numberOfTracks", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("numberOfFans", new TableInfo.Column("numberOfFans", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("recordType", new TableInfo.Column("recordType", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("available", new TableInfo.Column("available", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("trackList", new TableInfo.Column("trackList", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("explicitLyrics", new TableInfo.Column("explicitLyrics", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlbum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlbum = new TableInfo("Album", _columnsAlbum, _foreignKeysAlbum, _indicesAlbum);
        final TableInfo _existingAlbum = TableInfo.read(db, "Album");
        if (!_infoAlbum.equals(_existingAlbum)) {
          return new RoomOpenHelper.ValidationResult(false, "Album(com.evderen.muzikna.models.Album).\n"
                  + " Expected:\n" + _infoAlbum + "\n"
                  + " Found:\n" + _existingAlbum);
        }
        // Map keys must match the CREATE text exactly, including case: this table declares
        // tracklist while Album declares trackList, and swapping the spelling in either place
        // breaks the comparison.
        final HashMap<String, TableInfo.Column> _columnsPlayList = new HashMap<String, TableInfo.Column>(25);
        _columnsPlayList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPlayList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("featured", new TableInfo.Column("featured", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("isLovedTrack", new TableInfo.Column("isLovedTrack", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("collaborative", new TableInfo.Column("collaborative", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("nbTracks", new TableInfo.Column("nbTracks", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("unseenTrackCount", new TableInfo.Column("unseenTrackCount", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("fans", new TableInfo.Column("fans", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("share", new TableInfo.Column("share", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("pictureSmall", new TableInfo.Column("pictureSmall", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("pictureMedium", new TableInfo.Column("pictureMedium", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("pictureBig", new TableInfo.Column("pictureBig", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("pictureXl", new TableInfo.Column("pictureXl", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("checksum", new TableInfo.Column("checksum", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("tracklist", new TableInfo.Column("tracklist", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("creator", new TableInfo.Column("creator", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("tracks", new TableInfo.Column("tracks", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayList = new TableInfo("PlayList", _columnsPlayList, _foreignKeysPlayList, _indicesPlayList);
        final TableInfo _existingPlayList = TableInfo.read(db, "PlayList");
        if (!_infoPlayList.equals(_existingPlayList)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayList(com.evderen.muzikna.models.PlayList).\n"
                  + " Expected:\n" + _infoPlayList + "\n"
                  + " Found:\n" + _existingPlayList);
        }
        // SearchHistory has five TEXT columns; only id is non-null.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSearchHistory.put("objectName", new TableInfo.Column("objectName", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("coverSmall", new TableInfo.Column("coverSmall", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("moreInfoString", new TableInfo.Column("moreInfoString", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(db, "SearchHistory");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistory(com.evderen.muzikna.models.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // SyncedDownloadItems has three columns, with itemType the only INTEGER column besides the
        // key check on id.
        final HashMap<String, TableInfo.Column> _columnsSyncedDownloadItems = new HashMap<String, TableInfo.Column>(3);
        _columnsSyncedDownloadItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSyncedDownloadItems.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, 1));
        _columnsSyncedDownloadItems.put("itemType", new TableInfo.Column("itemType", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncedDownloadItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncedDownloadItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncedDownloadItems = new TableInfo("SyncedDownloadItems", _columnsSyncedDownloadItems, _foreignKeysSyncedDownloadItems, _indicesSyncedDownloadItems);
        final TableInfo _existingSyncedDownloadItems = TableInfo.read(db, "SyncedDownloadItems");
        if (!_infoSyncedDownloadItems.equals(_existingSyncedDownloadItems)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncedDownloadItems(com.evderen.muzikna.models.SyncedDownloadItem).\n"
                  + " Expected:\n" + _infoSyncedDownloadItems + "\n"
                  + " Found:\n" + _existingSyncedDownloadItems);
        }
        // Reached only when all five tables matched; success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty, so nothing runs after a migration completes.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {}
    }, "58b587696c27785c0bfdbf45cf501b1b", "cb676a5c0dbf5de9554a7443f6dd27ed");
    // The context is checked before the helper configuration is built; the name is passed on
    // unchanged, and under SupportSQLiteOpenHelper a null name means an in-memory database.
    Context context = configuration.context;
    String name = configuration.name;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Installing the RoomOpenHelper as the callback routes the create, upgrade and open events of
    // the built helper through the delegate above.
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build();
    // The factory chosen in the configuration creates the helper; the database itself is opened
    // later, on first access through that helper.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Deletes every row from the five tables while keeping their structure; the false argument tells
   * performClear that it has no foreign keys to handle, which matches the empty foreign-key sets
   * in validation.
   */
  @Override
  public void clearAllTables() {
    performClear(false, "DownloadElement", "Album", "PlayList", "SearchHistory", "SyncedDownloadItems");
  }

  /**
   * Registers the five table names so that writes to them can notify observers; the schema has no
   * shadow tables or views, hence the two empty maps.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These strings must match the CREATE statements exactly, or changes to a mismatched table
    // will not be tracked under that name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadElement","Album","PlayList","SearchHistory","SyncedDownloadItems");
  }

  /**
   * Returns the shared DownloadDaoImpl, using double-checked locking: after the first call the
   * unlocked read serves every caller, and only the first callers ever take the lock.
   */
  @Override
  public DownloadDao syncedDownloadItemsDao() {
    if (downloadElementDao != null) {
      return downloadElementDao;
    } else {
      // All five getters lock on this same instance, so first calls to different getters also wait
      // on each other.
      synchronized(this) {
        // The second null check is needed because another thread may have stored an object while
        // this one waited for the lock; without it two objects could be built and one overwritten.
        if(downloadElementDao == null) {
          downloadElementDao = new DownloadDaoImpl(this);
        }
        return downloadElementDao;
      }
    }
  }

  /**
   * Same lazy pattern; the object is a SearchHistoryDaoImpl returned as PlaylistDaoMarker and
   * cached in albumDao.
   */
  @Override
  public PlaylistDaoMarker searchHistoryDao() {
    if (albumDao != null) {
      return albumDao;
    } else {
      synchronized(this) {
        if(albumDao == null) {
          albumDao = new SearchHistoryDaoImpl(this);
        }
        return albumDao;
      }
    }
  }

  /**
   * Same lazy pattern; an AlbumDao is built directly from this database and cached in
   * searchHistoryDao.
   */
  @Override
  public AlbumDao albumDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new AlbumDao(this);
        }
        return searchHistoryDao;
      }
    }
  }

  /**
   * Same lazy pattern; a SyncedDownloadDaoImpl is cached in playListDao and returned as
   * SyncedDownloadDao.
   */
  @Override
  public SyncedDownloadDao playbackDao() {
    if (playListDao != null) {
      return playListDao;
    } else {
      synchronized(this) {
        if(playListDao == null) {
          playListDao = new SyncedDownloadDaoImpl(this);
        }
        return playListDao;
      }
    }
  }

  /**
   * Same lazy pattern; a PlaylistDao is cached in syncedDownloadItemsDao, and after the first call
   * every call returns that same instance without locking.
   */
  @Override
  public PlaylistDao mediaItemDao() {
    if (syncedDownloadItemsDao != null) {
      return syncedDownloadItemsDao;
    } else {
      synchronized(this) {
        if(syncedDownloadItemsDao == null) {
          syncedDownloadItemsDao = new PlaylistDao(this);
        }
        return syncedDownloadItemsDao;
      }
    }
  }
}
