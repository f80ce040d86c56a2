package com.evderen.muzikna

import backend.BackendServer

/**
 * The back-end stand-in, started once per Robolectric sandbox (each has its own class loader, so its own
 * copy of this object), with the app's hosts setting pointed at it whenever it is accessed.
 */
object TestBackend {
    private val started: BackendServer by lazy { BackendServer.create().also { it.start() } }
    val server: BackendServer get() = started.also { System.setProperty("muzikna.backend", it.baseUrl) }
}
