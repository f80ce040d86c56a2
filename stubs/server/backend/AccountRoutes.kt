package backend

/** The account server's endpoints (account.example/core/...) and the music API's user endpoints. */
object AccountRoutes {
    fun install(server: BackendServer) {
    }
}
