package com.evderen.muzikna

import backend.BackendServer

/** The back-end stand-in, started once in the test JVM, with the app's hosts setting pointed at it. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.create().also { System.setProperty("muzikna.backend", it.start()) }
    }
}
