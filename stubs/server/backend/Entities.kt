// Back-end stand-in: the seeded catalogue in the JSON shapes the app's models read.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The seeded catalogue rendered in the JSON shapes the app's models read (map: network-account-wiring §1.5).
 * [userId] marks the user's favourites; favourites are kept per user in [favorites] ("Track:3" ...).
 */
class Entities(private val server: BackendServer) {
    /**
     * User id to keys such as "Track:3"; LibraryRoutes writes it under a lock on this map, and
     * isFavorite reads it without one.
     */
    val favorites = HashMap<Int, MutableSet<String>>()

    /**
     * A null user is never a favourite; with the set {"Track:3"}, Track 3 is a favourite and Album
     * 3 is not.
     */
    fun isFavorite(userId: Int?, type: String, id: Int) = userId != null && "$type:$id" in favorites[userId].orEmpty()

    /**
     * A linear scan of the seed list, which server.list maps anew on each call.
     */
    private fun find(kind: String, id: Int): JsonObject? = server.list(kind).firstOrNull { it["id"].asInt == id }
    /**
     * A missing array gives an empty list.
     */
    private fun ids(o: JsonObject, key: String) = o.getAsJsonArray(key)?.map { it.asInt }.orEmpty()

    /**
     * Null when the id is not in the seed. The id is sent as a string, and all five picture sizes
     * carry the same URL.
     */
    fun artist(id: Int, userId: Int? = null, deep: Boolean = false): JsonObject? = find("artists", id)?.let { a ->
        JsonObject().apply {
            addProperty("id", a["id"].asString)
            addProperty("name", a["name"].asString)
            for (size in listOf("picture", "pictureSmall", "pictureMedium", "pictureBig", "pictureXl")) addProperty(size, a["picture"].asString)
            addProperty("numberOfFans", a["fans"].asInt)
            addProperty("favorite", isFavorite(userId, "Artist", id))
            // Albums, tracks, the latest release and the related items nested inside a deep artist
            // are rendered shallow, so rendering does not recurse back into deep views.
            if (deep) {
                val albums = server.list("albums").filter { it["artistId"].asInt == id }
                val tracks = server.list("tracks").filter { it["artistId"].asInt == id }
                addProperty("bio", "${a["name"].asString} makes music.")
                addProperty("numberOfAlbums", albums.size)
                add("albums", array(albums.mapNotNull { album(it["id"].asInt, userId) }))
                add("tracks", array(tracks.mapNotNull { track(it["id"].asInt, userId) }))
                // Chosen by the greatest releaseDate string; the key is left out when the artist
                // has no albums.
                albums.maxByOrNull { it["releaseDate"].asString }?.let { add("latestRelease", album(it["id"].asInt, userId)) }
                // Every playlist that holds at least one of this artist's tracks.
                add("playlists", array(server.list("playlists").filter { p -> ids(p, "trackIds").any { t -> t in tracks.map { it["id"].asInt } } }
                    .mapNotNull { playlist(it["id"].asInt, userId) }))
                // Other artists whose "genreId" element equals this one's, with the artist itself
                // left out.
                add("relatedArtists", array(server.list("artists").filter { it["id"].asInt != id && it["genreId"] == a["genreId"] }
                    .mapNotNull { artist(it["id"].asInt, userId) }))
                add("contributions", JsonArray())
            }
        }
    }

    fun album(id: Int, userId: Int? = null, deep: Boolean = false): JsonObject? = find("albums", id)?.let { a ->
        JsonObject().apply {
            addProperty("id", a["id"].asString)
            addProperty("title", a["title"].asString)
            for (size in listOf("cover", "coverSmall", "coverMedium", "coverBig", "coverXl")) addProperty(size, a["cover"].asString)
            addProperty("genreId", a["genreId"].asInt)
            addProperty("releaseDate", a["releaseDate"].asString)
            // The first four characters of releaseDate: "2021-05-01" gives 2021, and a shorter or
            // non-numeric date throws.
            addProperty("year", a["releaseDate"].asString.take(4).toInt())
            addProperty("numberOfTracks", ids(a, "trackIds").size)
            // Sums the seeded track durations; a track id with no seeded track adds 0.
            addProperty("duration", ids(a, "trackIds").sumOf { find("tracks", it)?.get("duration")?.asInt ?: 0 })
            addProperty("favorite", isFavorite(userId, "Album", id))
            // The nested artist is shallow; when the artist is not seeded, Gson stores a JSON
            // null.
            add("artist", artist(a["artistId"].asInt, userId))
            add("genres", array(listOfNotNull(genre(a["genreId"].asInt))))
            // Only deep albums list their tracks, in trackIds order, with unknown ids dropped.
            if (deep) add("tracks", array(ids(a, "trackIds").mapNotNull { track(it, userId) }))
        }
    }

    fun track(id: Int, userId: Int? = null): JsonObject? = find("tracks", id)?.let { t ->
        JsonObject().apply {
            addProperty("id", t["id"].asString)
            addProperty("title", t["title"].asString)
            addProperty("titleShort", t["title"].asString)
            addProperty("duration", t["duration"].asInt)
            addProperty("link", t["link"].asString)
            for (size in listOf("cover", "coverSmall", "coverMedium", "coverBig", "coverXl")) addProperty(size, t["cover"].asString)
            addProperty("favorite", isFavorite(userId, "Track", id))
            add("artist", artist(t["artistId"].asInt, userId))
            // The nested album carries only its id, title and covers, and it is left out when
            // albumId matches no seeded album.
            find("albums", t["albumId"].asInt)?.let { a ->
                add("album", JsonObject().apply {
                    addProperty("id", a["id"].asString)
                    addProperty("title", a["title"].asString)
                    for (size in listOf("cover", "coverSmall", "coverMedium", "coverBig", "coverXl")) addProperty(size, a["cover"].asString)
                })
            }
        }
    }

    /**
     * Playlists have no deep/shallow split for "public": a missing value is sent as true. The
     * picture fields all come from the seed's "cover".
     */
    fun playlist(id: Int, userId: Int? = null, deep: Boolean = false): JsonObject? = find("playlists", id)?.let { p ->
        JsonObject().apply {
            addProperty("id", p["id"].asString)
            addProperty("title", p["title"].asString)
            addProperty("public", p["public"]?.asBoolean ?: true)
            for (size in listOf("picture", "pictureSmall", "pictureMedium", "pictureBig", "pictureXl")) addProperty(size, p["cover"].asString)
            addProperty("nbTracks", ids(p, "trackIds").size)
            addProperty("favorite", isFavorite(userId, "Playlist", id))
            // The creator is rendered as a user profile, or JSON null when the creator id is not
            // among the users.
            add("creator", server.user(p["creatorId"].asInt)?.let { user(it) })
            if (deep) add("tracks", array(ids(p, "trackIds").mapNotNull { track(it, userId) }))
        }
    }

    /**
     * Genres take no user, so they carry no favourite flag.
     */
    fun genre(id: Int): JsonObject? = find("genres", id)?.let { g ->
        JsonObject().apply {
            addProperty("id", g["id"].asString)
            addProperty("name", g["name"].asString)
            for (size in listOf("picture", "pictureSmall", "pictureMedium", "pictureBig", "pictureXl")) addProperty(size, g["picture"].asString)
        }
    }

    /** A user as UserProfile (GET user, playlist.creator). */
    fun user(u: JsonObject): JsonObject = JsonObject().apply {
        // Both "id" and "subjectId" carry the seeded id as a string.
        addProperty("id", u["id"].asString)
        addProperty("subjectId", u["id"].asString)
        addProperty("username", u["username"].asString)
        addProperty("name", "${u["firstName"].asString} ${u["lastName"].asString}")
        addProperty("firstname", u["firstName"].asString)
        addProperty("lastname", u["lastName"].asString)
        addProperty("email", u["email"].asString)
        // Every picture size points at the account host's picture path on this same server, keyed
        // by the user id.
        val picture = "${server.baseUrl}/account.example/core/cabinet/picture?userId=${u["id"].asString}"
        for (size in listOf("picture", "pictureSmall", "pictureMedium", "pictureBig", "pictureXl")) addProperty(size, picture)
    }

    companion object {
        fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }
    }
}
