// Back-end stand-in: the music API's synced-downloads routes.
package backend

import backend.BackendServer.Companion.json
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * The music API's synced downloads (downloads/add, downloads/get, downloads/remove/{id}), kept per user
 * (the bearer token's user) in memory: each item has the server's own id, the entity id and its type label.
 */
object DownloadRoutes {
    /**
     * The host segment these routes answer under, as in the other route sets.
     */
    private const val API = "musicapi.example"
    /**
     * One counter for all users, starting at 1, so item ids stay unique across users for the life
     * of the process.
     */
    private val nextId = AtomicInteger(1)
    /**
     * User id to that user's items; the map is guarded by its own lock and each list by the list's
     * lock.
     */
    val items = HashMap<Int, MutableList<JsonObject>>()

    private val types = setOf("Track", "Album", "Playlist")

    /**
     * The status fields every download reply carries: on success "OK" with a null "error",
     * otherwise "BadRequest" and an error object holding the message.
     */
    private fun status(success: Boolean, message: String? = null) = JsonObject().apply {
        addProperty("success", success)
        addProperty("responseStatusCode", if (success) "OK" else "BadRequest")
        add("error", if (message == null) null else JsonObject().apply {
            addProperty("code", "BadRequest"); addProperty("message", message)
            addProperty("target", "type"); add("details", JsonArray())
        })
    }

    /** Adds [entityId] of [type] to the user's synced downloads, once. */
    fun add(userId: Int, type: String, entityId: Long) {
        // The map lock is held only to fetch or create the list, so work on one user's list does
        // not block the other users.
        val list = synchronized(items) { items.getOrPut(userId) { ArrayList() } }
        synchronized(list) {
            // Duplicates are found by entity id and type together, so the same id saved as Track
            // and as Album gives two items.
            if (list.none { it["entityId"].asLong == entityId && it["type"].asString == type }) {
                list.add(JsonObject().apply {
                    addProperty("id", nextId.getAndIncrement()); addProperty("entityId", entityId)
                    addProperty("type", type); addProperty("updated", false); addProperty("userId", userId)
                })
            }
        }
    }

    fun install(server: BackendServer) {
        // A signed-out caller gets success false with HTTP 200, while an unknown or missing type
        // gets 400 (for example "unknown type null").
        server.route("POST", API, "api/downloads/add") { req ->
            val user = server.userOf(req.bearer) ?: return@route json(status(false, "not signed in"))
            val userId = user["id"].asInt
            val body = req.json().asJsonObject
            val type = body["type"]?.takeIf { it.isJsonPrimitive }?.asString
            if (type !in types) return@route json(status(false, "unknown type $type"), 400)
            // type is non-null here because null is not in types. A missing "entityId" array adds
            // nothing and still reports success.
            body.getAsJsonArray("entityId")?.forEach { add(userId, type!!, it.asLong) }
            json(status(true))
        }
        server.route("GET", API, "api/downloads/get") { req ->
            val user = server.userOf(req.bearer)
            // The list is copied while locked, so paging works on a snapshot; a signed-out or
            // unknown user gets an empty list.
            val list = synchronized(items) { user?.let { items[it["id"].asInt]?.toList() }.orEmpty() }
            val offset = req.query["offset"]?.toIntOrNull() ?: 0
            // With no limit given, the page covers the whole list, but never less than 1: an empty
            // list pages with limit 1.
            val limit = req.query["limit"]?.toIntOrNull() ?: list.size.coerceAtLeast(1)
            json(BackendServer.page(list, offset, limit).apply {
                // Copies the status fields into the page object, next to value, offset, limit and
                // total.
                status(user != null, if (user == null) "not signed in" else null).entrySet().forEach { (k, v) -> add(k, v) }
            })
        }
        // Always answers 200 with an empty body, even when the caller is signed out or the id is
        // not in their list; it only removes from the caller's own list.
        server.route("DELETE", API, "api/downloads/remove/(\\d+)") { req ->
            val user = server.userOf(req.bearer)
            val id = req.match.groupValues[1].toInt()
            val list = synchronized(items) { user?.let { items[it["id"].asInt] } }
            if (list != null) synchronized(list) { list.removeIf { it["id"].asInt == id } }
            BackendServer.Reply(200, ByteArray(0))
        }
    }
}
