// Back-end stand-in: the music API's catalogue routes, the cover images and the update feed.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The music API's catalogue (home, genres, charts, albums, artists, playlists, tracks, search), the cover
 * images at cdn.example/massets/... (one solid colour per item) and the update feed (updates.example/api/apps/2).
 */
object CatalogueRoutes {
    /**
     * The host segment these routes answer under: BackendServer.handle compares it with the first
     * path segment of the request URL, so the route paths below begin after it.
     */
    private const val API = "musicapi.example"

    /**
     * Registers every catalogue route on the server. The local helpers close over the server and
     * its Entities, so each request reads the current seed.
     */
    fun install(server: BackendServer) {
        val e = server.entities
        // The signed-in user's id, or null when the bearer token is missing, unknown or expired;
        // with null, every rendered "favorite" flag is false.
        fun uid(req: BackendServer.Request) = server.userOf(req.bearer)?.get("id")?.asInt
        // Reads "offset" and falls back to "index"; a missing or non-numeric value gives 0.
        fun offset(req: BackendServer.Request) = (req.query["offset"] ?: req.query["index"])?.toIntOrNull() ?: 0
        fun limit(req: BackendServer.Request) = req.query["limit"]?.toIntOrNull() ?: 100
        // Example: 7 items with offset 5 and the default limit 100 give a "value" with items 6 and
        // 7, and "total" 7.
        fun paged(req: BackendServer.Request, items: List<JsonElement>) = BackendServer.json(BackendServer.page(items, offset(req), limit(req)))
        // Ids of the raw seed objects of one kind that pass the filter, kept in seed order.
        fun seed(kind: String, filter: (JsonObject) -> Boolean = { true }) = server.list(kind).filter(filter).map { it["id"].asInt }
        // The route's first capture group; every route that calls this captures only digits, so an
        // overlong number fails toInt and handle answers 500.
        fun id(req: BackendServer.Request) = req.match.groupValues[1].toInt()
        // With orderBy (or orderby) equal to releaseDate in any case, albums sort by their
        // releaseDate strings, newest first; any other or missing value sorts by id, highest
        // first, so ids [1, 3, 2] give [3, 2, 1].
        fun albumsOrdered(req: BackendServer.Request, ids: List<Int>): List<Int> {
            val order = req.query["orderBy"] ?: req.query["orderby"]
            val albums = server.list("albums").filter { it["id"].asInt in ids }
            return if (order.equals("releaseDate", true)) albums.sortedByDescending { it["releaseDate"].asString }.map { it["id"].asInt }
            else albums.map { it["id"].asInt }.sortedDescending()
        }

        server.route("GET", API, "api/home") { req ->
            val u = uid(req)
            fun group(type: String, name: String, items: List<JsonObject?>) = JsonObject().apply {
                addProperty("type", type)
                addProperty("name", name)
                add("items", Entities.array(items.filterNotNull()))
            }
            // Playlists are rendered once, in seed order, and reused: "Featured" takes the first
            // three, "Popular playlists" takes all of them and "Playlists for you" takes them
            // reversed.
            val playlists = seed("playlists").map { e.playlist(it, u) }
            val byDate = server.list("albums").sortedByDescending { it["releaseDate"].asString }.map { e.album(it["id"].asInt, u) }
            // "Latest uploads" treats a higher album id as a later upload, while "New releases"
            // orders by release date.
            BackendServer.wrap(listOf(
                group("Playlist", "Featured", playlists.take(3)),
                group("Playlist", "Popular playlists", playlists),
                group("Album", "Latest uploads", seed("albums").sortedDescending().map { e.album(it, u) }),
                group("Album", "New releases", byDate),
                group("Playlist", "Playlists for you", playlists.reversed()),
            ))
        }

        server.route("GET", API, "api/genres") { req ->
            val genres = seed("genres").mapNotNull { e.genre(it) }
            // Sorted by name ascending unless the query has ascending=false exactly.
            paged(req, if (req.query["ascending"] == "false") genres.sortedByDescending { it["name"].asString } else genres.sortedBy { it["name"].asString })
        }
        server.route("GET", API, "api/genres/(\\d+)/tracks") { req ->
            paged(req, seed("tracks") { it["genreId"].asInt == id(req) }.mapNotNull { e.track(it, uid(req)) })
        }
        server.route("GET", API, "api/genres/(\\d+)/artists") { req ->
            paged(req, seed("artists") { it["genreId"].asInt == id(req) }.mapNotNull { e.artist(it, uid(req)) })
        }
        server.route("GET", API, "api/genres/(\\d+)/albums") { req ->
            paged(req, albumsOrdered(req, seed("albums") { it["genreId"].asInt == id(req) }).mapNotNull { e.album(it, uid(req)) })
        }
        // Playlists may lack "genreId"; a missing value is null and never equals the id, so those
        // playlists are left out.
        server.route("GET", API, "api/genres/(\\d+)/playlists") { req ->
            paged(req, seed("playlists") { it["genreId"]?.asInt == id(req) }.mapNotNull { e.playlist(it, uid(req)) })
        }

        // Chart tracks and playlists come in seed order, and only the artist chart is ranked (by
        // fans, highest first).
        server.route("GET", API, "api/charts/tracks") { req -> paged(req, seed("tracks").mapNotNull { e.track(it, uid(req)) }) }
        server.route("GET", API, "api/charts/playlists") { req -> paged(req, seed("playlists").mapNotNull { e.playlist(it, uid(req)) }) }
        server.route("GET", API, "api/charts/artists") { req ->
            paged(req, server.list("artists").sortedByDescending { it["fans"].asInt }.mapNotNull { e.artist(it["id"].asInt, uid(req)) })
        }

        // Optional artistId and genreId filters; a non-numeric value parses to null and so applies
        // no filter.
        server.route("GET", API, "api/albums") { req ->
            val artist = req.query["artistId"]?.toIntOrNull()
            val genre = req.query["genreId"]?.toIntOrNull()
            val ids = seed("albums") { (artist == null || it["artistId"].asInt == artist) && (genre == null || it["genreId"].asInt == genre) }
            paged(req, albumsOrdered(req, ids).mapNotNull { e.album(it, uid(req)) })
        }
        // A deep album carries its tracks; an unknown id gives 404 with an {"error": ...} body.
        server.route("GET", API, "api/albums/(\\d+)") { req ->
            e.album(id(req), uid(req), deep = true)?.let { BackendServer.wrap(it) } ?: BackendServer.error(404, "no album")
        }
        server.route("GET", API, "api/artists/(\\d+)") { req ->
            e.artist(id(req), uid(req), deep = true)?.let { BackendServer.wrap(it) } ?: BackendServer.error(404, "no artist")
        }
        server.route("GET", API, "api/artists/(\\d+)/albums") { req ->
            paged(req, albumsOrdered(req, seed("albums") { it["artistId"].asInt == id(req) }).mapNotNull { e.album(it, uid(req)) })
        }
        // The first ten of the artist's tracks in seed order, wrapped as a plain list with no
        // paging.
        server.route("GET", API, "api/artists/(\\d+)/tracks/top") { req ->
            BackendServer.wrap(seed("tracks") { it["artistId"].asInt == id(req) }.take(10).mapNotNull { e.track(it, uid(req)) })
        }
        server.route("GET", API, "api/playlists/(\\d+)") { req ->
            e.playlist(id(req), uid(req), deep = true)?.let { BackendServer.wrap(it) } ?: BackendServer.error(404, "no playlist")
        }
        // The reply holds the track's fields at the top level and the same track again under
        // "value"; adding "value" to a copy keeps the track object from containing itself.
        server.route("GET", API, "api/tracks/(\\d+)") { req ->
            e.track(id(req), uid(req))?.let { t -> BackendServer.json(t.deepCopy().apply { add("value", t) }) } ?: BackendServer.error(404, "no track")
        }

        // The term matches titles (names for artists) case-insensitively as a substring; offset
        // and limit apply to each of the four kinds separately.
        server.route("GET", API, "api/search/elastic") { req ->
            val term = req.query["searchTerm"].orEmpty().trim()
            val u = uid(req)
            fun hits(kind: String, key: String, render: (Int) -> JsonObject?): JsonArray {
                // An empty term would be contained in every title, so it returns no hits at all.
                val found = if (term.isEmpty()) emptyList() else seed(kind) { it[key].asString.contains(term, true) }
                return Entities.array(found.drop(offset(req)).take(limit(req)).mapNotNull(render))
            }
            BackendServer.wrap(JsonObject().apply {
                add("tracks", hits("tracks", "title") { e.track(it, u) })
                add("albums", hits("albums", "title") { e.album(it, u, deep = true) })
                add("artists", hits("artists", "name") { e.artist(it, u) })
                add("playlists", hits("playlists", "title") { e.playlist(it, u) })
            })
        }

        // Any name under massets gets a 200 PNG, including names that match no seeded item.
        server.route("GET", "cdn.example", "massets/(.+)") { req -> BackendServer.Reply(200, cover(req.match.groupValues[1]), "image/png") }

        // Built from the seed's "app" object, with versionCode sent as latestVersionCode and the
        // release notes as a one-element array; a missing key throws, and handle answers 500.
        server.route("GET", "updates.example", "api/apps/2") { _ ->
            val app = server.data.getAsJsonObject("app")
            BackendServer.json(JsonObject().apply {
                addProperty("latestVersion", app["latestVersion"].asString)
                addProperty("latestVersionCode", app["versionCode"].asInt)
                addProperty("url", app["url"].asString)
                add("releaseNotes", JsonArray().apply { add(app["releaseNotes"].asString) })
            })
        }
    }

    /** A 64x64 PNG of one colour, picked from the image's name ("album-3.png" -> its own hue). */
    private fun cover(name: String): ByteArray {
        // The first run of digits in the name ("album-3.png" gives 3); with no digits, or digits
        // too long for an Int, the name's hashCode is used instead.
        val number = Regex("\\d+").find(name)?.value?.toIntOrNull() ?: name.hashCode()
        // genre gives 1, artist 2, album 3, playlist 4; any other prefix gives 0 because
        // indexOfFirst returns -1.
        val kind = listOf("genre", "artist", "album", "playlist").indexOfFirst { name.startsWith(it) } + 1
        // Hue for "album-3.png": 3 × 0.25 + 3 × 0.618 = 2.604, and 2.604 % 1 = 0.604; saturation
        // and brightness are fixed.
        val color = Color.HSBtoRGB(((kind * 0.25f + number * 0.618f) % 1f), 0.6f, 0.85f)
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, color)
        // The PNG is encoded into memory, and those bytes form the reply body.
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
