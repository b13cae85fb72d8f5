// Stand-in for the app maker's backend server, which can't be had here: a small local HTTP server
// (okhttp's MockWebServer) that answers every request with the one JSON document it was started with.
// The server's paths and keys are hidden in the app, so it can't tell endpoints apart and invents nothing.
package com.daltatix.yhyyb.backend

import com.lanmelor.UrlBuilder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BackendStandIn(private val document: String) {

    private val server = MockWebServer()

    /** Starts the server on this machine and points the app's base URL setting at it. */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(document)
        }
        server.start()
        val url = server.url("/").toString()
        System.setProperty(BASE_URL_PROPERTY, url)
        return url
    }

    val requestCount: Int get() = server.requestCount

    fun shutdown() {
        System.clearProperty(BASE_URL_PROPERTY)
        server.shutdown()
    }

    companion object {
        const val BASE_URL_PROPERTY = UrlBuilder.BASE_URL_PROPERTY
    }
}
