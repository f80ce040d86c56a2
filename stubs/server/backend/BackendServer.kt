// Back-end stand-in: the loopback HTTP server that stands in for the hosts the app names, seeded from seed.json.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Stand-in for the app's back end, which can't be had here: the music API (musicapi.example/api), the
 * account server (account.example/core) and the other hosts the code names. A small HTTP server on
 * loopback, in memory, seeded from stubs/server/seed.json. The app reaches it through the setting
 * `muzikna.backend` (app.network.BackendHosts), which keeps the original host as the first path segment:
 * http://127.0.0.1:PORT/musicapi.example/api/user. Route sets (AccountRoutes, ...) are installed by [create].
 */
class BackendServer(seed: String) {

    class Request(
        val method: String,
        val host: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: ByteArray,
        val match: MatchResult,
    ) {
        val text: String get() = String(body, Charsets.UTF_8)
        fun json(): JsonElement = JsonParser.parseString(text)
        fun form(): Map<String, String> = parseQuery(text)
        fun header(name: String): String? = headers[name.lowercase()]
        val bearer: String? get() = header("authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
    }

    class Reply(val status: Int, val body: ByteArray, val type: String = "application/json")

    private class Route(val method: String, val host: String, val path: Regex, val handler: (Request) -> Reply)

    private val routes = ArrayList<Route>()
    private var server: HttpServer? = null

    /** The seed with "{base}" standing for this server's address; filled in by [start]. */
    private val seedText = seed
    lateinit var data: JsonObject
        private set
    lateinit var baseUrl: String
        private set

    /** Access tokens issued: token -> (user id, expiry in ms); refresh tokens: token -> user id. */
    val accessTokens = ConcurrentHashMap<String, Pair<Int, Long>>()
    val refreshTokens = ConcurrentHashMap<String, Int>()
    var accessTokenSeconds = 3600L

    /** Set by a test: the next request whose path and query contain this text is refused (503), once. */
    @Volatile var refuseOnce: String? = null

    /** Set by a test: requests whose path contains this text get no answer (the connection closes), as on a network error. */
    @Volatile var dropping: String? = null

    /** The catalogue in the app's JSON shapes, with each user's favourites. */
    val entities = Entities(this)

    fun route(method: String, host: String, path: String, handler: (Request) -> Reply) {
        routes.add(Route(method, host, Regex(path), handler))
    }

    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        baseUrl = "http://127.0.0.1:${http.address.port}"
        data = JsonParser.parseString(seedText.replace("{base}", baseUrl)).asJsonObject
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        if (dropping?.let { exchange.requestURI.rawPath.contains(it) } == true) return exchange.close()
        val reply = try {
            val segments = exchange.requestURI.rawPath.removePrefix("/").split("/", limit = 2)
            val host = segments[0]
            val path = URLDecoder.decode(segments.getOrElse(1) { "" }, "UTF-8")
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val body = exchange.requestBody.readBytes()
            val query = parseQuery(exchange.requestURI.rawQuery ?: "")
            var found: Reply? = refuseOnce?.takeIf { "$path?${exchange.requestURI.rawQuery}".contains(it) }?.let { refuseOnce = null; error(503, "refused: $it") }
            if (found == null) for (route in routes) {
                if (route.host != host || route.method != exchange.requestMethod) continue
                val match = route.path.matchEntire(path) ?: continue
                found = route.handler(Request(exchange.requestMethod, host, path, query, headers, body, match))
                break
            }
            found ?: error(404, "no route for ${exchange.requestMethod} $host/$path")
        } catch (e: Exception) {
            error(500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    /** Issues an access and a refresh token for [userId]. */
    fun issueTokens(userId: Int): Pair<String, String> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = userId to System.currentTimeMillis() + accessTokenSeconds * 1000
        refreshTokens[refresh] = userId
        return access to refresh
    }

    /** The user a valid, unexpired access token belongs to. */
    fun userOf(token: String?): JsonObject? {
        val (id, expiry) = accessTokens[token ?: return null] ?: return null
        if (System.currentTimeMillis() > expiry) return null
        return user(id)
    }

    fun user(id: Int): JsonObject? = list("users").firstOrNull { it["id"].asInt == id }

    fun list(name: String): List<JsonObject> = data.getAsJsonArray(name).map { it.asJsonObject }

    companion object {
        val gson: Gson = GsonBuilder().serializeNulls().create()

        fun parseQuery(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

        fun json(value: Any?, status: Int = 200) = Reply(status, gson.toJson(value).toByteArray())

        /** A single entity or a list as the app's models read it: {"value": ...}. */
        fun wrap(value: Any?, status: Int = 200) = json(JsonObject().apply { add("value", gson.toJsonTree(value)) }, status)

        fun error(status: Int, message: String) = json(mapOf("error" to message), status)

        fun page(items: List<JsonElement>, offset: Int, limit: Int): JsonObject = JsonObject().apply {
            add("value", JsonArray().apply { items.drop(offset).take(limit).forEach { add(it) } })
            addProperty("offset", offset)
            addProperty("limit", limit)
            addProperty("total", items.size)
        }

        fun seedFile(): File = listOf(File("stubs/server/seed.json"), File("../stubs/server/seed.json")).first { it.exists() }

        /** The stand-in with every route set installed. */
        fun create(): BackendServer = BackendServer(seedFile().readText()).also { server ->
            AccountRoutes.install(server)
            LibraryRoutes.install(server)
            CatalogueRoutes.install(server)
            PlayerRoutes.install(server)
            DownloadRoutes.install(server)
        }

        /** Runs the stand-in alone: `mvn -B test-compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.classpathScope=test [-Dexec.args=PORT]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = create()
            println("back-end stand-in on " + server.start(args.firstOrNull()?.toInt() ?: 8089))
            Thread.currentThread().join()
        }
    }
}
