package com.evderen.muzikna.repository.db;

import android.content.Context;

import app.data.dao.AlbumDao;
import app.data.dao.AlbumDataSource;
import app.data.dao.DownloadDao;
import app.data.dao.DownloadDaoImpl;
import app.data.dao.Marker;
import app.data.dao.PlaylistDao;
import app.data.dao.PlaylistDaoMarker;
import app.data.dao.SearchHistoryDaoImpl;
import app.data.dao.SyncedDownloadDao;
import app.data.dao.SyncedDownloadDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import l.z.e;
import l.z.p.d;

/**
 * Room-style database with five tables. Schema creation, validation and the lazily built
 * data-access objects all live here, so the table set must be kept in step across a(), g() and
 * e().
 */
public final class MusicDB_Impl extends MusicDB {
  public volatile DownloadDao downloadElementDao;

  public volatile PlaylistDaoMarker albumDao;

  public volatile AlbumDataSource searchHistoryDao;

  public volatile SyncedDownloadDao playListDao;

  public volatile Marker syncedDownloadItemsDao;

  @Override
  public l.b0.a.c_2 f(l.z.a_2 configuration) {
    // The hash passed as the first string at the end of this call is the same text written into
    // room_master_table in a(). Keep the two identical whenever the schema changes.
    final l.z.g _openHelper = new l.z.g(configuration, new l.z.g.a_2(3) {
      @Override
      public void a(l.b0.a.b db) {
        ((l.b0.a.f.a_2) db).g.execSQL("CREATE TABLE IF NOT EXISTS `DownloadElement` (`id` TEXT NOT NULL, `duration` INTEGER, `percentage` INTEGER, `title` TEXT, `albumId` TEXT, `cover` TEXT, `coverSmall` TEXT, `coverPath` TEXT, `artistId` TEXT, `artistName` TEXT, `link` TEXT, `path` TEXT, PRIMARY KEY(`id`))");
        l.b0.a.f.a_2 frameworkDb = (l.b0.a.f.a_2) db;
        frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `Album` (`id` TEXT NOT NULL, `title` TEXT, `year` INTEGER, `featured` INTEGER, `favorite` INTEGER, `upc` TEXT, `link` TEXT, `share` TEXT, `cover` TEXT, `coverSmall` TEXT, `coverMedium` TEXT, `coverBig` TEXT, `coverXl` TEXT, `genreId` INTEGER, `genres` TEXT, `label` TEXT, `numberOfTracks` INTEGER, `duration` INTEGER, `numberOfFans` INTEGER, `rating` INTEGER, `releaseDate` TEXT, `recordType` TEXT, `available` INTEGER, `trackList` TEXT, `explicitLyrics` INTEGER, `artist` TEXT, PRIMARY KEY(`id`))");
        frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `PlayList` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `featured` INTEGER, `duration` INTEGER, `isLovedTrack` INTEGER, `favorite` INTEGER, `collaborative` INTEGER, `rating` INTEGER, `nbTracks` INTEGER, `unseenTrackCount` INTEGER, `fans` INTEGER, `link` TEXT, `share` TEXT, `picture` TEXT, `pictureSmall` TEXT, `pictureMedium` TEXT, `pictureBig` TEXT, `pictureXl` TEXT, `checksum` TEXT, `tracklist` TEXT, `creationDate` TEXT, `creator` TEXT, `tracks` TEXT, `isPublic` INTEGER, PRIMARY KEY(`id`))");
        frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` TEXT NOT NULL, `objectName` TEXT, `coverSmall` TEXT, `title` TEXT, `moreInfoString` TEXT, PRIMARY KEY(`id`))");
        frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `SyncedDownloadItems` (`id` TEXT NOT NULL, `entityId` TEXT, `itemType` INTEGER, PRIMARY KEY(`id`))");
        // IF NOT EXISTS lets every CREATE above run against a file that already holds some of
        // these tables without failing.
        frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // id is an INTEGER PRIMARY KEY and the row always uses 42, so INSERT OR REPLACE overwrites
        // that one row rather than adding another on each run.
        frameworkDb.g.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58b587696c27785c0bfdbf45cf501b1b')");
      }

      @Override
      public void b(l.b0.a.b db) {
        l.b0.a.f.a_2 frameworkDb = (l.b0.a.f.a_2) db;
        // Drops only the five tables created in a(). room_master_table is left in place.
        frameworkDb.g.execSQL("DROP TABLE IF EXISTS `DownloadElement`");
        frameworkDb.g.execSQL("DROP TABLE IF EXISTS `Album`");
        frameworkDb.g.execSQL("DROP TABLE IF EXISTS `PlayList`");
        frameworkDb.g.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        frameworkDb.g.execSQL("DROP TABLE IF EXISTS `SyncedDownloadItems`");
        // The loop only requires each entry of h to be non-null; a null entry throws
        // NullPointerException after the tables are already dropped.
        if (MusicDB_Impl.this.h != null) {
          for (int _i = 0, _size = MusicDB_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(MusicDB_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(l.b0.a.b db) {
        // Same non-null check as in b(); nothing else is done here.
        if (MusicDB_Impl.this.h != null) {
          for (int _i = 0, _size = MusicDB_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(MusicDB_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(l.b0.a.b db) {
        // The opened handle is stored in `a` before i(db) and the callbacks run, so anything they
        // reach that reads `a` sees this handle.
        MusicDB_Impl.this.a = db;
        MusicDB_Impl.this.i(db);
        if (MusicDB_Impl.this.h != null) {
          for (int _i = 0, _size = MusicDB_Impl.this.h.size(); _i < _size; _i++) {
            // Callbacks are invoked in list order with the same handle; h may be null, which skips
            // them.
            MusicDB_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void f(l.b0.a.b db) {
        l.z.p.b.a(db);
      }

      // Checks the tables in the order they are created. The first mismatch returns false with an
      // expected/found message, and the tables after it are not checked.
      @Override
      public l.z.g.b g(l.b0.a.b db) {
        // Capacities equal the column counts (12, 26, 25, 5, 3). Each map must list exactly the
        // columns of the matching CREATE statement in a(), or the equals check below fails.
        final HashMap<String, d.a_2> _columnsDownloadElement = new HashMap<String, d.a_2>(12);
        // Only id gets true, 1 instead of false, 0, matching its NOT NULL PRIMARY KEY in the
        // CREATE statement.
        _columnsDownloadElement.put("id", new d.a_2("id", "TEXT", true, 1, null, 1));
        _columnsDownloadElement.put("duration", new d.a_2("duration", "INTEGER", false, 0, null, 1));
        _columnsDownloadElement.put("percentage", new d.a_2("percentage", "INTEGER", false, 0, null, 1));
        _columnsDownloadElement.put("title", new d.a_2("title", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("albumId", new d.a_2("albumId", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("cover", new d.a_2("cover", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("coverSmall", new d.a_2("coverSmall", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("coverPath", new d.a_2("coverPath", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("artistId", new d.a_2("artistId", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("artistName", new d.a_2("artistName", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("link", new d.a_2("link", "TEXT", false, 0, null, 1));
        _columnsDownloadElement.put("path", new d.a_2("path", "TEXT", false, 0, null, 1));
        // Empty sets mean no foreign keys or indices are expected. Adding either to a CREATE
        // statement needs a matching entry here.
        final HashSet<d.b> _foreignKeysDownloadElement = new HashSet<d.b>(0);
        final HashSet<d.d_2> _indicesDownloadElement = new HashSet<d.d_2>(0);
        final d _infoDownloadElement = new d("DownloadElement", _columnsDownloadElement, _foreignKeysDownloadElement, _indicesDownloadElement);
        final d _existingDownloadElement = d.a(db, "DownloadElement");
        // The expected description is compared with what d.a reads from the open database for the
        // same table name.
        if (!_infoDownloadElement.equals(_existingDownloadElement)) {
          return new l.z.g.b(false, "DownloadElement(com.evderen.muzikna.models.DownloadElement).\n"
                  + " Expected:\n" + _infoDownloadElement + "\n"
                  + " Found:\n" + _existingDownloadElement);
        }
        final HashMap<String, d.a_2> _columnsAlbum = new HashMap<String, d.a_2>(26);
        _columnsAlbum.put("id", new d.a_2("id", "TEXT", true, 1, null, 1));
        _columnsAlbum.put("title", new d.a_2("title", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("year", new d.a_2("year", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("featured", new d.a_2("featured", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("favorite", new d.a_2("favorite", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("upc", new d.a_2("upc", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("link", new d.a_2("link", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("share", new d.a_2("share", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("cover", new d.a_2("cover", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("coverSmall", new d.a_2("coverSmall", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("coverMedium", new d.a_2("coverMedium", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("coverBig", new d.a_2("coverBig", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("coverXl", new d.a_2("coverXl", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("genreId", new d.a_2("genreId", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("genres", new d.a_2("genres", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("label", new d.a_2("label", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("numberOfTracks", new d.a_2("numberOfTracks", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("duration", new d.a_2("duration", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("numberOfFans", new d.a_2("numberOfFans", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("rating", new d.a_2("rating", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("releaseDate", new d.a_2("releaseDate", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("recordType", new d.a_2("recordType", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("available", new d.a_2("available", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("trackList", new d.a_2("trackList", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("explicitLyrics", new d.a_2("explicitLyrics", "INTEGER", false, 0, null, 1));
        _columnsAlbum.put("artist", new d.a_2("artist", "TEXT", false, 0, null, 1));
        final HashSet<d.b> _foreignKeysAlbum = new HashSet<d.b>(0);
        final HashSet<d.d_2> _indicesAlbum = new HashSet<d.d_2>(0);
        final d _infoAlbum = new d("Album", _columnsAlbum, _foreignKeysAlbum, _indicesAlbum);
        final d _existingAlbum = d.a(db, "Album");
        if (!_infoAlbum.equals(_existingAlbum)) {
          return new l.z.g.b(false, "Album(com.evderen.muzikna.models.Album).\n"
                  + " Expected:\n" + _infoAlbum + "\n"
                  + " Found:\n" + _existingAlbum);
        }
        final HashMap<String, d.a_2> _columnsPlayList = new HashMap<String, d.a_2>(25);
        _columnsPlayList.put("id", new d.a_2("id", "TEXT", true, 1, null, 1));
        _columnsPlayList.put("title", new d.a_2("title", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("description", new d.a_2("description", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("featured", new d.a_2("featured", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("duration", new d.a_2("duration", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("isLovedTrack", new d.a_2("isLovedTrack", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("favorite", new d.a_2("favorite", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("collaborative", new d.a_2("collaborative", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("rating", new d.a_2("rating", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("nbTracks", new d.a_2("nbTracks", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("unseenTrackCount", new d.a_2("unseenTrackCount", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("fans", new d.a_2("fans", "INTEGER", false, 0, null, 1));
        _columnsPlayList.put("link", new d.a_2("link", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("share", new d.a_2("share", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("picture", new d.a_2("picture", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("pictureSmall", new d.a_2("pictureSmall", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("pictureMedium", new d.a_2("pictureMedium", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("pictureBig", new d.a_2("pictureBig", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("pictureXl", new d.a_2("pictureXl", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("checksum", new d.a_2("checksum", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("tracklist", new d.a_2("tracklist", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("creationDate", new d.a_2("creationDate", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("creator", new d.a_2("creator", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("tracks", new d.a_2("tracks", "TEXT", false, 0, null, 1));
        _columnsPlayList.put("isPublic", new d.a_2("isPublic", "INTEGER", false, 0, null, 1));
        final HashSet<d.b> _foreignKeysPlayList = new HashSet<d.b>(0);
        final HashSet<d.d_2> _indicesPlayList = new HashSet<d.d_2>(0);
        final d _infoPlayList = new d("PlayList", _columnsPlayList, _foreignKeysPlayList, _indicesPlayList);
        final d _existingPlayList = d.a(db, "PlayList");
        if (!_infoPlayList.equals(_existingPlayList)) {
          return new l.z.g.b(false, "PlayList(com.evderen.muzikna.models.PlayList).\n"
                  + " Expected:\n" + _infoPlayList + "\n"
                  + " Found:\n" + _existingPlayList);
        }
        final HashMap<String, d.a_2> _columnsSearchHistory = new HashMap<String, d.a_2>(5);
        _columnsSearchHistory.put("id", new d.a_2("id", "TEXT", true, 1, null, 1));
        _columnsSearchHistory.put("objectName", new d.a_2("objectName", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("coverSmall", new d.a_2("coverSmall", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("title", new d.a_2("title", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("moreInfoString", new d.a_2("moreInfoString", "TEXT", false, 0, null, 1));
        final HashSet<d.b> _foreignKeysSearchHistory = new HashSet<d.b>(0);
        final HashSet<d.d_2> _indicesSearchHistory = new HashSet<d.d_2>(0);
        final d _infoSearchHistory = new d("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final d _existingSearchHistory = d.a(db, "SearchHistory");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new l.z.g.b(false, "SearchHistory(com.evderen.muzikna.models.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, d.a_2> _columnsSyncedDownloadItems = new HashMap<String, d.a_2>(3);
        _columnsSyncedDownloadItems.put("id", new d.a_2("id", "TEXT", true, 1, null, 1));
        _columnsSyncedDownloadItems.put("entityId", new d.a_2("entityId", "TEXT", false, 0, null, 1));
        _columnsSyncedDownloadItems.put("itemType", new d.a_2("itemType", "INTEGER", false, 0, null, 1));
        final HashSet<d.b> _foreignKeysSyncedDownloadItems = new HashSet<d.b>(0);
        final HashSet<d.d_2> _indicesSyncedDownloadItems = new HashSet<d.d_2>(0);
        final d _infoSyncedDownloadItems = new d("SyncedDownloadItems", _columnsSyncedDownloadItems, _foreignKeysSyncedDownloadItems, _indicesSyncedDownloadItems);
        final d _existingSyncedDownloadItems = d.a(db, "SyncedDownloadItems");
        if (!_infoSyncedDownloadItems.equals(_existingSyncedDownloadItems)) {
          return new l.z.g.b(false, "SyncedDownloadItems(com.evderen.muzikna.models.SyncedDownloadItem).\n"
                  + " Expected:\n" + _infoSyncedDownloadItems + "\n"
                  + " Found:\n" + _existingSyncedDownloadItems);
        }
        // Reached only when all five tables matched.
        return new l.z.g.b(true, null);
      }

      // Intentionally empty.
      @Override
      public void e(l.b0.a.b db) {}
    }, "58b587696c27785c0bfdbf45cf501b1b", "cb676a5c0dbf5de9554a7443f6dd27ed");
    Context context = configuration.b;
    String name = configuration.c;
    // Only the context is checked; name is passed on without a null check. The helper above is
    // already built when this throws.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    l.b0.a.c_2.b _sqliteConfig = new l.b0.a.c_2.b(context, name, _openHelper, false);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public e e() {
    // No shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements exactly, including the capital L in PlayList.
    return new e(this, _shadowTablesMap, _viewTables, "DownloadElement","Album","PlayList","SearchHistory","SyncedDownloadItems");
  }

  /**
   * Returns the single DownloadDaoImpl for this database. The field is volatile so the unlocked
   * first read is safe under double-checked locking; without volatile a thread could see a partly
   * built object.
   */
  @Override
  public DownloadDao syncedDownloadItemsDao() {
    if (downloadElementDao != null) {
      return downloadElementDao;
    } else {
      // The second null check inside the lock stops two threads that both saw null from each
      // creating an instance. All getters lock on this, so they also serialize against each other
      // while creating.
      synchronized(this) {
        if(downloadElementDao == null) {
          downloadElementDao = new DownloadDaoImpl(this);
        }
        return downloadElementDao;
      }
    }
  }

  /**
   * Returns the single SearchHistoryDaoImpl, created on first call with the same double-checked
   * pattern.
   */
  @Override
  public PlaylistDaoMarker downloadDao() {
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
   * Returns the single AlbumDao, created on first call with the same double-checked pattern.
   */
  @Override
  public AlbumDataSource searchHistoryDao() {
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
   * Returns the single SyncedDownloadDaoImpl, created on first call with the same double-checked
   * pattern.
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
   * Returns the single PlaylistDao, created on first call with the same double-checked pattern.
   */
  @Override
  public Marker mediaItemDao() {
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
