package com.braredor.weather.forecast

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.io.File
import java.net.URI

/** The server stand-in, started once at the address of the app's setting. */
object TestServer {
    val server: StubServer by lazy {
        val url = RuntimeEnvironment.getApplication().getString(R.string.server_base_url)
        StubServer(File("stubs/server/data")).start(URI(url).port)
    }
}

/** Runs the main looper until the condition holds (the network answers on other threads). */
fun waitUntil(what: String = "condition", timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.nanoTime() + timeoutMs * 1_000_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.nanoTime() > end) fail("timed out waiting for $what")
        Thread.sleep(10)
    }
}
