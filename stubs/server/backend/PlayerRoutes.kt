// Back-end stand-in: the tracks' audio and the listen reports.
package backend

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.sin

/**
 * The audio the tracks' links point at ({base}/media.example/audio/{id}.wav) and the listen reports
 * (PUT tracks/{id}/listen, POST tracks/listens), kept per user in [listens].
 */
object PlayerRoutes {
    /** One heard track as the stand-in received it: from a live report (count 1) or an offline upload. */
    data class Listen(val trackId: String, val playlistId: String, val count: Int, val offline: Boolean)

    /** user id (0 without a valid token) -> listens in arrival order. */
    val listens = ConcurrentHashMap<Int, MutableList<Listen>>()

    private const val RATE = 8000

    fun install(server: BackendServer) {
        server.route("GET", "media.example", "audio/(\\d+)\\.wav") { req ->
            val id = req.match.groupValues[1].toInt()
            val track = server.list("tracks").firstOrNull { it["id"].asInt == id }
                ?: return@route BackendServer.error(404, "no track $id")
            BackendServer.Reply(200, wav(id, track["duration"].asInt), "audio/wav")
        }
        server.route("PUT", "musicapi.example", "api/tracks/(\\d+)/listen") { req ->
            add(server, req, listOf(Listen(req.match.groupValues[1], req.query["playlistId"].orEmpty(), 1, false)))
        }
        server.route("POST", "musicapi.example", "api/tracks/listens") { req ->
            add(server, req, req.json().asJsonArray.map { it.asJsonObject }.map { o: JsonObject ->
                Listen(o["trackId"].asString, o["playlistId"]?.takeIf { !it.isJsonNull }?.asString.orEmpty(), o["count"]?.asInt ?: 1, true)
            })
        }
    }

    private fun add(server: BackendServer, req: BackendServer.Request, items: List<Listen>): BackendServer.Reply {
        val userId = server.userOf(req.bearer)?.get("id")?.asInt ?: 0
        listens.getOrPut(userId) { CopyOnWriteArrayList() }.addAll(items)
        return BackendServer.json(mapOf("listens" to items.size))
    }

    /** A mono 8-bit PCM WAV of [seconds] of a sine tone whose pitch follows the track id. */
    fun wav(id: Int, seconds: Int): ByteArray {
        val samples = RATE * seconds
        val hz = 220.0 * Math.pow(2.0, (id % 24) / 12.0)
        val out = ByteArrayOutputStream(44 + samples)
        fun int(v: Int, bytes: Int) = repeat(bytes) { out.write((v shr (8 * it)) and 0xff) }
        out.write("RIFF".toByteArray()); int(36 + samples, 4); out.write("WAVE".toByteArray())
        out.write("fmt ".toByteArray()); int(16, 4); int(1, 2); int(1, 2); int(RATE, 4); int(RATE, 4); int(1, 2); int(8, 2)
        out.write("data".toByteArray()); int(samples, 4)
        for (i in 0 until samples) out.write(128 + (60 * sin(2 * PI * hz * i / RATE)).toInt())
        return out.toByteArray()
    }
}
