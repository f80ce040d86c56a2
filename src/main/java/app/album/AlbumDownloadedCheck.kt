package app.album

import app.data.dao.AlbumDaoImpl
import app.download.DownloadHelper
import app.model.Album
import app.onesignal.util.AppUtils
import com.evderen.muzikna.repository.db.MusicDB
import l.x.m_2
import l.z.h
import l.z.p.b
import q.a.j
import q.a.k

// Emits whether the album is stored in the local database.
class AlbumDownloadedCheck(private val viewModel: AlbumViewModel) :
        k<Any> {
    override fun a(emitter: j<Any>) {
        // Reads albumResource rather than the album field, and emits false when the resource has
        // no data.
        val album = viewModel.albumResource.value?.data
        val isDownloaded = if (album != null) {
            val dao = MusicDB.getInstance(DownloadHelper.context).searchHistoryDao() as AlbumDaoImpl
            val albumId = album.entityId
            // The query has exactly one parameter, index 1, and it is set on both branches below.
            val query = h.i("SELECT * from Album where id=?", 1)
            if (albumId == null) {
                query.w(1)
            } else {
                query.z(1, albumId)
            }
            // The cursor opened on the next line is always closed, and the query passed to B(), in
            // the finally block, even if column lookup or mapping throws.
            dao.database.b()
            val cursor = b.b(dao.database, query, false, null)
            val storedAlbum: Album? = try {
                val idIndex = m_2.f(cursor, "id")
                val titleIndex = m_2.f(cursor, "title")
                val yearIndex = m_2.f(cursor, "year")
                val featuredIndex = m_2.f(cursor, "featured")
                val favoriteIndex = m_2.f(cursor, "favorite")
                val upcIndex = m_2.f(cursor, "upc")
                val linkIndex = m_2.f(cursor, "link")
                val shareIndex = m_2.f(cursor, "share")
                val coverIndex = m_2.f(cursor, "cover")
                val coverSmallIndex = m_2.f(cursor, "coverSmall")
                val coverMediumIndex = m_2.f(cursor, "coverMedium")
                val coverBigIndex = m_2.f(cursor, "coverBig")
                val coverXlIndex = m_2.f(cursor, "coverXl")
                val genreIdIndex = m_2.f(cursor, "genreId")
                val genresIndex = m_2.f(cursor, "genres")
                val labelIndex = m_2.f(cursor, "label")
                val numberOfTracksIndex = m_2.f(cursor, "numberOfTracks")
                val durationIndex = m_2.f(cursor, "duration")
                val numberOfFansIndex = m_2.f(cursor, "numberOfFans")
                val ratingIndex = m_2.f(cursor, "rating")
                val releaseDateIndex = m_2.f(cursor, "releaseDate")
                val recordTypeIndex = m_2.f(cursor, "recordType")
                val availableIndex = m_2.f(cursor, "available")
                val trackListIndex = m_2.f(cursor, "trackList")
                val explicitLyricsIndex = m_2.f(cursor, "explicitLyrics")
                val artistIndex = m_2.f(cursor, "artist")
                // Only the first matching row is read; a query with no rows maps to null.
                if (cursor.moveToFirst()) {
                    val found = Album()
                    found.id = cursor.getString(idIndex)
                    found.title = cursor.getString(titleIndex)
                    // Nullable integer columns are checked with isNull first, so NULL stays null
                    // rather than 0.
                    found.year = if (cursor.isNull(yearIndex)) null else cursor.getInt(yearIndex)
                    val featured = if (cursor.isNull(featuredIndex)) null else cursor.getInt(featuredIndex)
                    // Integer flags map to Boolean with NULL kept as null: 0 gives false, and 1 or
                    // 2 give true.
                    found.featured = if (featured == null) null else featured != 0
                    val favorite = if (cursor.isNull(favoriteIndex)) null else cursor.getInt(favoriteIndex)
                    found.favorite = if (favorite == null) null else favorite != 0
                    found.upc = cursor.getString(upcIndex)
                    found.link = cursor.getString(linkIndex)
                    found.share = cursor.getString(shareIndex)
                    found.cover = cursor.getString(coverIndex)
                    found.coverSmall = cursor.getString(coverSmallIndex)
                    found.coverMedium = cursor.getString(coverMediumIndex)
                    found.coverBig = cursor.getString(coverBigIndex)
                    found.coverXl = cursor.getString(coverXlIndex)
                    found.genreId = if (cursor.isNull(genreIdIndex)) null else cursor.getInt(genreIdIndex)
                    // Genres and artist are stored as strings and turned back into objects by
                    // AppUtils.
                    found.genres = AppUtils.toGenres(cursor.getString(genresIndex))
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
                    found.artist = AppUtils.toArtist(cursor.getString(artistIndex))
                    found
                } else {
                    null
                }
            } finally {
                cursor.close()
                query.B()
            }
            // Only whether a row was found matters; the mapped fields do not affect the result.
            storedAlbum != null
        } else {
            false
        }
        // Exactly one Boolean is emitted per call.
        emitter.c(isDownloaded)
    }
}
