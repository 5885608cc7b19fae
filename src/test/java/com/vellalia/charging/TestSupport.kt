package com.vellalia.charging

import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import stubs.server.ChargingServer
import java.util.concurrent.TimeUnit

/** One stand-in server per test JVM; the app's one server setting points at it. */
object Backend {
    val server = ChargingServer()
    val base: String = server.start().also { System.setProperty("charging.server", it) }
}

/** Lets the main looper (and its clock) run until [done] holds, for at most [seconds] of real time. */
fun waitFor(seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}

/** Nothing listens here: every connection is refused, as with the network down. */
const val NO_SERVER = "http://127.0.0.1:9/"

/** A server that answers every request with HTTP 502 and an HTML page. */
val badGateway: String by lazy {
    MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(502).setBody("<html>502 Bad Gateway</html>")
        }
    }.url("/").toString()
}

/** Runs [block] with the app's server setting at [base], then back at the stand-in; returns what crashed a thread meanwhile. */
fun onServer(base: String, block: () -> Unit): List<Throwable> {
    val crashes = mutableListOf<Throwable>()
    val old = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
    System.setProperty("charging.server", base)
    try {
        block()
    } finally {
        System.setProperty("charging.server", Backend.base)
        Thread.setDefaultUncaughtExceptionHandler(old)
    }
    return synchronized(crashes) { crashes.toList() }
}
