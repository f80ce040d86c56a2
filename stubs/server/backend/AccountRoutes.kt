// Back-end stand-in: the account server's routes and the music API's user, preference and device routes.
package backend

import backend.BackendServer.Companion.error
import backend.BackendServer.Companion.json
import backend.BackendServer.Companion.wrap
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * The account server (account.example/core/...: OAuth2 token grants, userinfo, registration, social logins,
 * forgot-password page, profile pictures), Google's token endpoint, and on the music API the user,
 * preference, health, IP-lookup and device-report endpoints.
 */
object AccountRoutes {
    /** The app's client at the account server (app.di.modules.DataPassingModule.provideAuthConfig). */
    const val CLIENT_ID = "muzikna.android"
    const val CLIENT_SECRET = "muzikna-android-secret"
    const val GOOGLE_CLIENT_ID = "100000000001-muzikna.apps.googleusercontent.com"
    const val GOOGLE_SECRET = "muzikna-google-secret"

    /** Sign-in stand-ins' grants: Google auth codes and access tokens, Facebook tokens -> e-mail. */
    private val googleCodes = ConcurrentHashMap<String, String>()
    private val googleTokens = ConcurrentHashMap<String, String>()
    private val facebookTokens = ConcurrentHashMap<String, String>()
    val pictures = ConcurrentHashMap<Int, ByteArray>()
    /** Reports posted to media.example/api/info/userInfo (form fields plus the Device-ID header). */
    val reports = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()
    @Volatile var online = true
    /** Answers api/user with 503 this many times (the start screen's retry path). */
    @Volatile var userFailures = 0

    /** What Google's sign-in hands the app for [email]: a one-time server auth code. */
    fun issueGoogleCode(email: String): String = "g-" + UUID.randomUUID().also { googleCodes["g-$it"] = email }

    /** What Facebook's login hands the app for [email]: an access token. */
    fun issueFacebookToken(email: String): String = "fb-" + UUID.randomUUID().also { facebookTokens["fb-$it"] = email }

    fun install(server: BackendServer) {
        val account = "account.example"
        val music = "musicapi.example"

        fun tokens(userId: Int): BackendServer.Reply {
            val (access, refresh) = server.issueTokens(userId)
            return json(mapOf("access_token" to access, "token_type" to "Bearer", "expires_in" to server.accessTokenSeconds,
                "refresh_token" to refresh, "id_token" to ""))
        }

        fun grantError(description: String, status: Int = 400) =
            json(mapOf("error" to "invalid_grant", "error_description" to description), status)

        fun byEmailOrSignUp(email: String): JsonObject = synchronized(server) {
            server.list("users").firstOrNull { it["email"].asString.equals(email, true) }
                ?: addUser(server, email.substringBefore('@'), email, "")
        }

        server.route("POST", account, "core/connect/token") { req ->
            val basic = req.header("authorization")?.removePrefix("Basic ")?.trim()
            val client = runCatching { String(Base64.getDecoder().decode(basic)) }.getOrNull()
            if (client != "$CLIENT_ID:$CLIENT_SECRET") return@route json(mapOf("error" to "invalid_client"), 401)
            val form = req.form()
            when (form["grant_type"]) {
                "password" -> {
                    val name = form["username"].orEmpty()
                    val user = server.list("users").firstOrNull {
                        it["username"].asString.equals(name, true) || it["email"].asString.equals(name, true)
                    }
                    if (user == null || user["password"].asString.isEmpty() || user["password"].asString != form["password"])
                        grantError("invalid_username_or_password")
                    else tokens(user["id"].asInt)
                }
                "refresh_token" -> {
                    val userId = server.refreshTokens.remove(form["refresh_token"].orEmpty())
                    if (userId == null) grantError("invalid refresh token") else tokens(userId)
                }
                else -> json(mapOf("error" to "unsupported_grant_type"), 400)
            }
        }

        server.route("GET", account, "core/connect/userinfo") { req ->
            val u = server.userOf(req.bearer) ?: return@route json(mapOf("error" to "invalid_token"), 401)
            val picture = "${server.baseUrl}/account.example/core/cabinet/picture?userId=${u["id"].asString}"
            json(mapOf("sub" to u["id"].asString, "name" to u["username"].asString,
                "preferred_username" to u["username"].asString, "email" to u["email"].asString, "email_verified" to true,
                "FirstName" to u["firstName"].asString, "LastName" to u["lastName"].asString,
                "PictureSmall" to picture, "PictureLarge" to picture))
        }

        for ((provider, grants) in listOf("google" to googleTokens, "facebook" to facebookTokens)) {
            server.route("GET", account, "core/connect/$provider") { req ->
                if (req.query["clientId"] != CLIENT_ID) return@route json(mapOf("error" to "invalid_client"), 401)
                val email = grants[req.query["token"].orEmpty()] ?: return@route grantError("invalid $provider token")
                tokens(byEmailOrSignUp(email)["id"].asInt)
            }
        }

        server.route("POST", "www.googleapis.com", "oauth2/v4/token") { req ->
            val form = req.form()
            if (form["client_id"] != GOOGLE_CLIENT_ID || form["client_secret"] != GOOGLE_SECRET)
                return@route json(mapOf("error" to "invalid_client"), 401)
            val email = googleCodes.remove(form["code"].orEmpty()) ?: return@route grantError("Bad Request")
            val token = "ya-" + UUID.randomUUID()
            googleTokens[token] = email
            // The id_token is empty here, whereas Google's token endpoint returns a signed JWT
            // there when the grant includes the openid scope.
            json(mapOf("access_token" to token, "expires_in" to 3599, "token_type" to "Bearer", "id_token" to ""))
        }

        server.route("POST", account, "core/api/registration") { req ->
            val parts = multipart(req)
            fun text(name: String) = parts[name]?.let { String(it, Charsets.UTF_8) }.orEmpty()
            val username = text("username")
            val email = text("email")
            val password = text("password")
            val fields = JsonObject()
            val details = JsonArray()
            fun field(name: String, message: String) = fields.add(name, JsonArray().apply { add(message) })
            fun detail(code: String, message: String) = details.add(JsonObject().apply {
                addProperty("code", code); addProperty("message", message)
            })
            if (username.isBlank()) field("Username", "The Username field is required.")
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) field("Email", "The Email field is not a valid e-mail address.")
            if (password.length < 6) field("Password", "The Password must be at least 6 characters long.")
            if (password != text("confirmpassword")) field("ConfirmPassword", "The password and confirmation password do not match.")
            synchronized(server) {
                val users = server.list("users")
                if (users.any { it["username"].asString.equals(username, true) })
                    detail("DuplicateUserName", "User name '$username' is already taken.")
                if (users.any { it["email"].asString.equals(email, true) })
                    detail("DuplicateEmail", "Email '$email' is already taken.")
                if (password.none { it.isUpperCase() }) detail("PasswordRequiresUpper", "Passwords must have at least one uppercase ('A'-'Z').")
                if (password.none { it.isLowerCase() }) detail("PasswordRequiresLower", "Passwords must have at least one lowercase ('a'-'z').")
                if (password.none { it.isDigit() }) detail("PasswordRequiresDigit", "Passwords must have at least one digit ('0'-'9').")
                if (fields.size() > 0 || details.size() > 0) {
                    return@route json(JsonObject().apply {
                        addProperty("success", false)
                        addProperty("responseStatusCode", "BadRequest")
                        add("error", JsonObject().apply {
                            addProperty("code", "ValidationFailed"); addProperty("message", "The registration is invalid.")
                            add("details", details)
                        })
                        add("errors", fields)
                    }, 400)
                }
                val user = addUser(server, username, email, password)
                parts["userpicture"]?.let { pictures[user["id"].asInt] = it }
                json(mapOf("success" to true, "responseStatusCode" to "OK",
                    "value" to mapOf("userId" to user["id"].asString, "username" to username, "email" to email)))
            }
        }

        server.route("GET", account, "core/account/forgotpassword") { _ ->
            BackendServer.Reply(200, ("<html><body><h1>Forgot your password?</h1><form method=\"post\">" +
                "<input name=\"email\" type=\"email\"><button>Send reset link</button></form></body></html>").toByteArray(), "text/html")
        }

        server.route("GET", account, "core/cabinet/picture") { req ->
            val id = req.query["userId"]?.toIntOrNull() ?: server.userOf(req.query["userId"])?.get("id")?.asInt
            val user = id?.let { server.user(it) } ?: return@route error(404, "no such user")
            BackendServer.Reply(200, pictures[id] ?: avatar(user), "image/png")
        }

        server.route("GET", music, "api/user") { req ->
            if (userFailures > 0) return@route error(503, "unavailable").also { userFailures-- }
            val u = server.userOf(req.bearer) ?: return@route json(mapOf("error" to "invalid_token"), 401)
            wrap(server.entities.user(u))
        }

        server.route("GET", music, "api/userpreference") { req ->
            val u = server.userOf(req.bearer) ?: return@route json(mapOf("error" to "invalid_token"), 401)
            val type = req.query["pType"] ?: "Genre"
            val ids = u.getAsJsonObject("preferences")?.getAsJsonArray(type) ?: JsonArray()
            wrap(listOf(mapOf("pType" to type, "objectIds" to ids.map { it.asInt })))
        }

        server.route("PUT", music, "api/userpreference") { req ->
            val u = server.userOf(req.bearer) ?: return@route json(mapOf("error" to "invalid_token"), 401)
            val body = req.json().asJsonObject
            val type = body["pType"]?.asString ?: return@route error(400, "pType missing")
            val prefs = u.getAsJsonObject("preferences") ?: JsonObject().also { u.add("preferences", it) }
            prefs.add(type, body.getAsJsonArray("objectIds") ?: JsonArray())
            json(mapOf("success" to true, "responseStatusCode" to "OK"))
        }

        server.route("GET", "api.example", "health") { _ ->
            if (online) json(mapOf("status" to "Healthy")) else error(503, "Unhealthy")
        }

        for (host in listOf("media.example", "files.example", "video.example")) {
            server.route("GET", host, "whatismyip") { req -> BackendServer.Reply(200, clientIp(req).toByteArray(), "text/plain") }
        }
        server.route("GET", "portal.example", "clip") { req -> json(mapOf("ip" to clientIp(req))) }
        // This always answers with loopback, whereas Google's report_mapping page names the
        // front-end server that the caller's address is mapped to.
        server.route("GET", "redirector.googlevideo.com", "report_mapping") { req ->
            BackendServer.Reply(200, "${clientIp(req)} => loopback (local stand-in)".toByteArray(), "text/plain")
        }
        server.route("POST", "media.example", "api/info/userInfo") { req ->
            val form = req.form()
            if (form["info"] == null) return@route error(400, "info missing")
            reports.add(form + ("deviceId" to req.header("device-id").orEmpty()))
            json(mapOf("success" to true))
        }
    }

    private fun clientIp(req: BackendServer.Request) = req.header("x-forwarded-for") ?: "127.0.0.1"

    private fun addUser(server: BackendServer, username: String, email: String, password: String): JsonObject {
        val user = JsonObject().apply {
            addProperty("id", server.list("users").maxOf { it["id"].asInt } + 1)
            addProperty("username", username)
            addProperty("password", password)
            addProperty("email", email)
            addProperty("firstName", username)
            addProperty("lastName", "")
            add("preferences", JsonObject())
        }
        server.data.getAsJsonArray("users").add(user)
        return user
    }

    /** A square in a colour of the user's own, for users who uploaded no picture. */
    private fun avatar(user: JsonObject): ByteArray {
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(user["username"].asString.hashCode() or 0x404040)
        g.fillRect(0, 0, 96, 96)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** The parts of a multipart/form-data body by name. */
    private fun multipart(req: BackendServer.Request): Map<String, ByteArray> {
        val boundary = req.header("content-type")?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
        val body = String(req.body, Charsets.ISO_8859_1)
        return body.split("--$boundary").mapNotNull { part ->
            val split = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, split))?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substring(split + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }
}
