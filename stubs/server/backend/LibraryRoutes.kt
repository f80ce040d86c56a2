// Back-end stand-in: the music API's library routes (favourites, the user's playlists, recent tracks).
package backend

import backend.BackendServer.Companion.error
import backend.BackendServer.Companion.json
import backend.BackendServer.Companion.page
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The user's library on the music API: favourites (kept in [Entities.favorites]), the favourite lists,
 * the user's own playlists (created ones go into the seed's "playlists") and recently played tracks (the listens PlayerRoutes keeps).
 */
object LibraryRoutes {
    /**
     * The host segment these routes answer under.
     */
    private const val API = "musicapi.example"

    fun install(server: BackendServer) {
        val e = server.entities
        fun uid(req: BackendServer.Request) = server.userOf(req.bearer)?.get("id")?.asInt
        // Unlike the catalogue routes, the offset comes only from "index", and the limit defaults
        // to 20.
        fun paged(req: BackendServer.Request, items: List<JsonElement>) =
            json(page(items, req.query["index"]?.toIntOrNull() ?: 0, req.query["limit"]?.toIntOrNull() ?: 20))
        // Favourite keys of one type, newest first: the per-user set keeps insertion order and is
        // reversed. A signed-out caller looks up the null key and gets an empty page, and ids that
        // no longer render are dropped.
        fun favorites(req: BackendServer.Request, type: String, render: (Int, Int?) -> JsonObject?): BackendServer.Reply {
            val user = uid(req)
            val ids = e.favorites[user].orEmpty().filter { it.startsWith("$type:") }.map { it.substringAfter(':').toInt() }
            return paged(req, ids.reversed().mapNotNull { render(it, user) })
        }
        // The key is the part of "type" after the last dot plus ":" plus entityId read as a
        // string, so {"type": "a.b.Track", "entityId": 3} gives "Track:3". Adding twice or
        // removing an absent key changes nothing, and both still report success.
        fun favorite(req: BackendServer.Request, add: Boolean): BackendServer.Reply {
            val user = uid(req) ?: return error(400, "not signed in")
            val body = req.json().asJsonObject
            val key = body["type"].asString.substringAfterLast('.') + ":" + body["entityId"].asString
            synchronized(e.favorites) {
                // A LinkedHashSet keeps the order that favorites() reverses to show the newest
                // first.
                val set = e.favorites.getOrPut(user) { LinkedHashSet() }
                if (add) set.add(key) else set.remove(key)
            }
            return json(mapOf("success" to true))
        }
        // The live seed array, so playlists created, deleted or edited here show at once in the
        // catalogue routes and in Entities.
        fun playlists() = server.data.getAsJsonArray("playlists")
        // Ids are compared as strings, so the seeded number 5 matches "5".
        fun findPlaylist(id: String?) = playlists().map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
        // Only the creator may edit; a signed-out caller has a null uid, which equals no
        // creatorId, so they get 403. Example: trackIds [1, 2] plus [2, 3] gives [1, 2, 3], and
        // then removing [1] gives [2, 3]. Track ids are not checked against the seeded tracks.
        fun patch(req: BackendServer.Request, add: Boolean): BackendServer.Reply {
            val body = req.json().asJsonObject
            val p = findPlaylist(body["playlistId"].asString) ?: return error(404, "no such playlist")
            if (p["creatorId"].asInt != uid(req)) return error(403, "not your playlist")
            val ids = p.getAsJsonArray("trackIds")
            for (t in body.getAsJsonArray("trackIds").map { it.asInt }) {
                val at = ids.indexOfFirst { it.asInt == t }
                // JsonArray.remove with an int removes by position, here the first occurrence of
                // the track.
                if (add && at < 0) ids.add(t) else if (!add && at >= 0) ids.remove(at)
            }
            return json(mapOf("success" to true))
        }

        server.route("POST", API, "api/favorites/add") { favorite(it, true) }
        server.route("DELETE", API, "api/remove") { favorite(it, false) }
        server.route("GET", API, "api/tracks/favorites") { req -> favorites(req, "Track") { id, u -> e.track(id, u) } }
        // Favourite albums are rendered deep, with their tracks.
        server.route("GET", API, "api/albums/favorites") { req -> favorites(req, "Album") { id, u -> e.album(id, u, deep = true) } }
        server.route("GET", API, "api/artists/favorites") { req -> favorites(req, "Artist") { id, u -> e.artist(id, u) } }
        server.route("GET", API, "api/playlists/favorites") { req -> favorites(req, "Playlist") { id, u -> e.playlist(id, u) } }

        // The new id is one more than the highest existing id, chosen while holding the data lock:
        // ids 1 to 4 give 5, and an empty list gives 1. A missing or JSON-null title becomes
        // "Playlist 5", and a missing or null public becomes true.
        server.route("POST", API, "api/playlists") { req ->
            val user = uid(req) ?: return@route error(400, "not signed in")
            val body = req.json().asJsonObject
            val id = synchronized(server.data) {
                val id = (playlists().maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1
                playlists().add(JsonObject().apply {
                    addProperty("id", id)
                    addProperty("title", body["title"]?.takeIf { !it.isJsonNull }?.asString ?: "Playlist $id")
                    addProperty("creatorId", user)
                    addProperty("public", body["public"]?.takeIf { !it.isJsonNull }?.asBoolean ?: true)
                    add("trackIds", JsonArray())
                    // The cover path is served by CatalogueRoutes, which takes the colour from the
                    // number in the name.
                    addProperty("cover", "${server.baseUrl}/cdn.example/massets/playlist-$id.png")
                })
                id
            }
            BackendServer.wrap(e.playlist(id, user, true))
        }
        // Signed-out callers and users other than the creator get 403.
        server.route("DELETE", API, "api/playlists/(\\d+)") { req ->
            val p = findPlaylist(req.match.groupValues[1]) ?: return@route error(404, "no such playlist")
            if (p["creatorId"].asInt != uid(req)) return@route error(403, "only its creator may delete a playlist")
            synchronized(server.data) { playlists().remove(p) }
            json(mapOf("success" to true))
        }
        server.route("PUT", API, "api/playlists/addtrack") { patch(it, true) }
        server.route("PUT", API, "api/playlists/removetrack") { patch(it, false) }
        // Any caller may list any owner's playlists, with the newest added first and the favourite
        // flags set for the caller.
        server.route("GET", API, "api/user/(\\d+)/playlists") { req ->
            val owner = req.match.groupValues[1].toInt()
            paged(req, playlists().map { it.asJsonObject }.filter { it["creatorId"].asInt == owner }.reversed()
                .mapNotNull { e.playlist(it["id"].asInt, uid(req)) })
        }
        server.route("GET", API, "api/user/(\\d+)/PlayedTracks") { req ->
            val owner = req.match.groupValues[1].toInt()
            // distinct keeps the first, that is the newest, listen of each track.
            paged(req, playedBy(owner).distinct().mapNotNull { e.track(it, uid(req)) })
        }
    }

    /** The user's listens, newest first, as [PlayerRoutes] keeps them. */
    private fun playedBy(user: Int): List<Int> =
        PlayerRoutes.listens[user].orEmpty().reversed().mapNotNull { it.trackId.toIntOrNull() }
}
