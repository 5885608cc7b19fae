package com.vellalia.charging

import android.os.Looper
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
