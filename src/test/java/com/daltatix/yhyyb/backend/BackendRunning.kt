package com.daltatix.yhyyb.backend

import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin

/**
 * Runs [backend] for one test; afterwards shuts it down and stops Koin, which the Application starts in
 * every test while Robolectric keeps statics between them.
 */
class BackendRunning(private val backend: BackendStandIn) : ExternalResource() {
    override fun before() {
        backend.start()
    }

    override fun after() {
        backend.shutdown()
        stopKoin()
    }
}
