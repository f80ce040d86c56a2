/*
 * Checks, at subscription, whether the view model's current album has a row in the local Room
 * database, and emits the answer as a Boolean. The query is built by hand: a one-argument SELECT
 * is bound with the album id and run through Room's query helper. The first row, if any, is mapped
 * field by field into an Album. Only whether that Album exists decides the result. The emitter
 * gets one onNext and no onComplete.
 */
package app.album

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.data.dao.AlbumDao
import app.download.DownloadHelper
import app.model.Album
import app.onesignal.util.AppUtils
import com.evderen.muzikna.repository.db.MusicDB
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

// Emits whether the album is stored in the local database.
class AlbumDownloadedCheck(private val viewModel: AlbumViewModel) :
        ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // The album is read from albumResource at subscription time, so checking a later album
        // needs a new subscription.
        val album = viewModel.albumResource.value?.data
        // A missing album gives false without touching the database.
        val isDownloaded = if (album != null) {
            val dao = MusicDB.getInstance(DownloadHelper.instance.context).albumDao() as AlbumDao
            val albumId = album.entityId
            // Takes a pooled statement with one bind slot; the finally below releases it back to
            // the pool.
            val query = RoomSQLiteQuery.acquire("SELECT * from Album where id=?", 1)
            // A null entityId binds SQL NULL, and id=NULL never matches in SQLite, so that case
            // finds no row and ends as false.
            if (albumId == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, albumId)
            }
            dao.database.assertNotSuspendingTransaction()
            // Runs blocking on the calling thread with no cancellation signal and without copying
            // the cursor, so the cursor stays open until closed below.
            val cursor = androidx.room.util.query(dao.database, query, false, null)
            val storedAlbum: Album? = try {
                // Each lookup throws if the result lacks that column; the finally still closes the
                // cursor and the exception leaves subscribe.
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val titleIndex = getColumnIndexOrThrow(cursor, "title")
                val yearIndex = getColumnIndexOrThrow(cursor, "year")
                val featuredIndex = getColumnIndexOrThrow(cursor, "featured")
                val favoriteIndex = getColumnIndexOrThrow(cursor, "favorite")
                val upcIndex = getColumnIndexOrThrow(cursor, "upc")
                val linkIndex = getColumnIndexOrThrow(cursor, "link")
                val shareIndex = getColumnIndexOrThrow(cursor, "share")
                val coverIndex = getColumnIndexOrThrow(cursor, "cover")
                val coverSmallIndex = getColumnIndexOrThrow(cursor, "coverSmall")
                val coverMediumIndex = getColumnIndexOrThrow(cursor, "coverMedium")
                val coverBigIndex = getColumnIndexOrThrow(cursor, "coverBig")
                val coverXlIndex = getColumnIndexOrThrow(cursor, "coverXl")
                val genreIdIndex = getColumnIndexOrThrow(cursor, "genreId")
                val genresIndex = getColumnIndexOrThrow(cursor, "genres")
                val labelIndex = getColumnIndexOrThrow(cursor, "label")
                val numberOfTracksIndex = getColumnIndexOrThrow(cursor, "numberOfTracks")
                val durationIndex = getColumnIndexOrThrow(cursor, "duration")
                val numberOfFansIndex = getColumnIndexOrThrow(cursor, "numberOfFans")
                val ratingIndex = getColumnIndexOrThrow(cursor, "rating")
                val releaseDateIndex = getColumnIndexOrThrow(cursor, "releaseDate")
                val recordTypeIndex = getColumnIndexOrThrow(cursor, "recordType")
                val availableIndex = getColumnIndexOrThrow(cursor, "available")
                val trackListIndex = getColumnIndexOrThrow(cursor, "trackList")
                val explicitLyricsIndex = getColumnIndexOrThrow(cursor, "explicitLyrics")
                val artistIndex = getColumnIndexOrThrow(cursor, "artist")
                // Only the first row is read; any further rows are ignored.
                if (cursor.moveToFirst()) {
                    val found = Album()
                    found.setId(cursor.getString(idIndex))
                    found.title = cursor.getString(titleIndex)
                    // Nullable integer columns are tested with isNull first, so NULL stays null
                    // instead of being read as a number.
                    found.year = if (cursor.isNull(yearIndex)) null else cursor.getInt(yearIndex)
                    val featured = if (cursor.isNull(featuredIndex)) null else cursor.getInt(featuredIndex)
                    // Booleans are stored as integers: null stays null, 0 becomes false and any
                    // other value, such as 1, becomes true.
                    found.featured = if (featured == null) null else featured != 0
                    val favorite = if (cursor.isNull(favoriteIndex)) null else cursor.getInt(favoriteIndex)
                    found.setFavorite(if (favorite == null) null else favorite != 0)
                    found.upc = cursor.getString(upcIndex)
                    found.link = cursor.getString(linkIndex)
                    found.share = cursor.getString(shareIndex)
                    found.cover = cursor.getString(coverIndex)
                    found.setCoverSmall(cursor.getString(coverSmallIndex))
                    found.coverMedium = cursor.getString(coverMediumIndex)
                    found.coverBig = cursor.getString(coverBigIndex)
                    found.coverXl = cursor.getString(coverXlIndex)
                    found.genreId = if (cursor.isNull(genreIdIndex)) null else cursor.getInt(genreIdIndex)
                    // The genres and artist columns hold text that AppUtils parses back into
                    // objects.
                    found.genres = AppUtils.parseCategoryItems(cursor.getString(genresIndex))
                    found.label = cursor.getString(labelIndex)
                    found.numberOfTracks = if (cursor.isNull(numberOfTracksIndex)) null else cursor.getInt(numberOfTracksIndex)
                    found.duration = if (cursor.isNull(durationIndex)) null else cursor.getInt(durationIndex)
                    found.numberOfFans = if (cursor.isNull(numberOfFansIndex)) null else cursor.getInt(numberOfFansIndex)
                    found.rating = if (cursor.isNull(ratingIndex)) null else cursor.getInt(ratingIndex)
                    found.releaseDate = cursor.getString(releaseDateIndex)
                    found.recordType = cursor.getString(recordTypeIndex)
                    val available = if (cursor.isNull(availableIndex)) null else cursor.getInt(availableIndex)
                    found.available = if (available == null) null else available != 0
                    found.trackList = cursor.getString(trackListIndex)
                    val explicitLyrics = if (cursor.isNull(explicitLyricsIndex)) null else cursor.getInt(explicitLyricsIndex)
                    found.explicitLyrics = if (explicitLyrics == null) null else explicitLyrics != 0
                    found.artist = AppUtils.parseSessionJson(cursor.getString(artistIndex))
                    found
                } else {
                    null
                }
            } finally {
                cursor.close()
                query.release()
            }
            // A found row gives true, no row gives false.
            storedAlbum != null
        } else {
            false
        }
        emitter.onNext(isDownloaded)
    }
}
